/*
 * Binds album entries into list rows, showing the name, the photo count in parentheses and a cover
 * image that AlbumnInfo loads itself.
 */
package net.duohuo.uikit.picpick;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.uikit.UIKit;

public class AlbumAdapter extends BeanAdapter<AlbumnInfo> {

	public AlbumAdapter(Context context) {
		// The row layout is found by name through UIKit reflection, not a compiled R reference.
		super(context, UIKit.getLayout("picpick_album_item"));
	}

	@Override
	public void bindView(View itemV, int position, AlbumnInfo info) {
		ViewUtil.bindView(itemV.findViewById(R.id.title), info.getName());
		ViewUtil.bindView(itemV.findViewById(R.id.count), "(" + info.getPics().size() + ")");
		ImageView image = (ImageView) itemV.findViewById(R.id.pic);
		// Clearing first keeps a reused row from showing the previous album's cover while the new
		// one loads.
		image.setImageBitmap(null);
		info.getBitmap(image);
	}
}
