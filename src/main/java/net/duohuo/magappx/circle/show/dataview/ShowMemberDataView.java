/*
 * Shows one circle member row: bindView loads the avatar, an optional certification badge and the
 * name, and tapping the row opens that member's home page.
 */
package net.duohuo.magappx.circle.show.dataview;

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
import net.duohuo.magappx.circle.show.model.ShowMember;
import net.duohuo.magappx.common.dataview.UserNameDataView;

public class ShowMemberDataView extends DataView<ShowMember> {


    public ShowMemberDataView(Context context) {
        super(context);
        // The same inflated row backs both this view and nameDataView, which fills in the name
        // part of it.
        View view = View.inflate(context, R.layout.circle_member_item, null);
        nameDataView = new UserNameDataView(context, view);
        this.setView(view);
    }

    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;

    @BindView(R.id.user_name)
    TextView nameV;

    UserNameDataView nameDataView;

    @BindView(R.id.sex)
    ImageView sexV;

    @BindView(R.id.item_member)
    @ClickAlpha
    View itemV;

    @Override
    public void bindView(ShowMember data) {
        // The avatar shows the grey_bg colour until its image loads.
        headV.loadView(data.getHead(), R.color.grey_bg, true);
        // The badge appears only when a certification picture URL is present; a null or empty URL
        // hides it.
        if(TextUtils.isEmpty(data.getCertPicUrl())){
            headTag.setVisibility(View.GONE);
        }else{
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(data.getCertPicUrl(), R.color.image_def);
        }
        nameDataView.setData(data);
    }
    @OnClick(R.id.item_member)
    public void memberClick(View view){
        IUtil.touchAlpha(view);
        UrlSchemeProxy.userHome(context).userId( getData().getUserId() ).go();
    }
}
