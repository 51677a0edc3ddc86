/*
 * Shows one PraiseItem as a member row with avatar, certification badge and user name. Tapping the
 * row opens that user's home page. The name part is handed to a UserNameDataView built over the
 * same inflated view.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.PraiseItem;
import net.duohuo.magappx.common.dataview.UserNameDataView;

public class PraiseDataView extends DataView<PraiseItem> {
	@BindView(R.id.head)
	FrescoImageView headV;
    @BindView(R.id.user_name)
    TextView nameV;
    @BindView(R.id.sex)
    ImageView sexV;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.item_member)
    @ClickAlpha
    View itemV;

    UserNameDataView nameDataView;


	public PraiseDataView(Context context) {
		super(context);
		// The UserNameDataView is created on the row view before setView, so both views work on
		// one layout.
		View memberItemV = View.inflate(context,R.layout.circle_member_item,null);
        nameDataView = new UserNameDataView(context,memberItemV);
		setView(memberItemV);
	}

	@Override
	public void bindView(PraiseItem data) {
        // Rows with no item or no user keep whatever they showed before.
        if(data==null||data.getUser()==null)return;
		headV.loadView(data.getUser().getHead(), R.color.grey_bg,true);
        // An empty or null badge URL hides the badge, so a reused row does not keep another user's
        // badge.
        if(TextUtils.isEmpty(data.getUser().getCertPicUrl())){
            headTag.setVisibility(View.GONE);
        } else {
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(data.getUser().getCertPicUrl(), R.color.image_def);
        }
        nameDataView.setData(data.getUser());
	}

    @OnClick(R.id.item_member)
    public void memberClick(View itemV){
        IUtil.touchAlpha(itemV);
        // The target user comes from the bound item's user id, not from the tapped view.
        UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
    }
}
