/*
 * Shows one photo of a grid as a square tile; a tap opens LookPicDesActivity on every photo the
 * adapter holds, starting at this tile's position. The constructor inflates and sizes the tile
 * once, bindView loads each item's picture, and click rebuilds the list from the adapter at tap
 * time.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.LookPicDesActivity;
import net.duohuo.magappx.circle.business.model.GridViewPhotoItem;

public class GridViewPhotoDataView extends DataView<GridViewPhotoItem>{

	GridViewPhotoItem photoItem = null;

	@BindView(R.id.pic)
	FrescoImageView pic;

	public GridViewPhotoDataView(Context context) {
		super(context);
		setView(View.inflate(context, R.layout.photo_shop_item, null));
		// Each side is a third of the screen width less 20dp; on a 1080px screen where 20dp is
		// 60px, (1080-60)/3 gives 340px.
		int i = (IUtil.getDisplayWidth()-IUtil.dip2px(context, 20))/3;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)pic.getLayoutParams();
		layoutParams.height = i;
		layoutParams.width = i;
		pic.setWidthAndHeight(i,i);
		pic.setLayoutParams(layoutParams);
	}



	@Override
	public void bindView(GridViewPhotoItem data) {
		photoItem = data;
		pic.loadView(data.getPicUrl(), R.color.image_def);

	}


	@OnClick(R.id.pic)
	public void click() {

		List<GridViewPhotoItem> viewItems = new ArrayList<>();
		// Every adapter value must be a TypeBean wrapping a GridViewPhotoItem, since its data is
		// cast back to that type.
		for(int i=0;i<this.getAdapter().getCount();i++){
			viewItems.add((GridViewPhotoItem) ((TypeBean) this.getAdapter().getValues().get(i)).data);
		}

		Intent intent = new Intent(context,LookPicDesActivity.class);
		intent.putExtra("picList",(Serializable)viewItems);
		intent.putExtra("position",getPosition());
		context.startActivity(intent);
		// overridePendingTransition belongs to Activity, so the zoom transition is skipped for
		// other contexts.
		if(context instanceof Activity){
			((Activity)context).overridePendingTransition(R.anim.zoomin,R.anim.alpha_out);
		}
	}



	public void showToast(String text){
		Ioc.get(IDialog.class).showToastShort(context,text);
	}

}
