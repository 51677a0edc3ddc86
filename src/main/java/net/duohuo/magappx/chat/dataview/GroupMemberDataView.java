/*
 * Shows one member row in a group member list and offers swipe-menu actions to remove or mute that
 * member. bindView fills the avatar, certification tag, name with a role suffix, level and medal
 * icons, and VIP styling with a row of group icons that is reused across rebinds. The host
 * supplies the viewer's role flags "is_master" and "isManager" and the group id through get().
 * Those flags decide whether the actions are shown and whether their click handlers do anything.
 * Each action asks for confirmation and sends a request; on success it shows a toast, and removal
 * also drops the row from the adapter.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.view.SwipeMenuLayout;

public class GroupMemberDataView extends DataView<GroupMemberBean> {
    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.head_tag)
    FrescoImageView headTag;
    @BindView(R.id.user_name)
    TextView nameV;
    @BindView(R.id.panel_addBlack)
    TextView panelAddBlack;

    @BindView(R.id.remove)
    TextView removeV;
    @BindView(R.id.swipe_menu_layout)
    SwipeMenuLayout swipeMenuLayoutV;

    @BindView(R.id.level)
    SimpleDraweeView levelV;
    @BindView(R.id.medal)
    SimpleDraweeView medalV;

    @BindView(R.id.ll_member_group)
    LinearLayout llMemberGroup;
    /**
     * Pixel spacing placed before each group icon view that bindView creates; computed once from
     * 5dp here.
     */
    private int leftMargin;
    /**
     * Fixed pixel height for those created icon views (from 13dp); their width wraps content.
     */
    private int  memberHeight;

    public GroupMemberDataView(final Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_group_member, null));

        // The two swipe-menu labels are set in code once per view; bindView only toggles their
        // visibility and never changes the text.
        removeV.setText("移出群聊");
        panelAddBlack.setText("禁言");

        leftMargin = IUtil.dip2px(context, 5);
        memberHeight = IUtil.dip2px(context, 13);
    }

    @Override
    public void bindView(GroupMemberBean data) {

        headV.loadView(data.getHead(), R.color.image_def, true);
        if(TextUtils.isEmpty(data.getCertPicUrl())){
            headTag.setVisibility(View.GONE);
        }else{
            headTag.setVisibility(View.VISIBLE);
            headTag.loadView(data.getCertPicUrl(), R.color.image_def);
        }

        // The viewer's role flags come from the host, not the bean, and are read again on every
        // bind because the view may be rebound to another member.
        boolean is_master = get("is_master");
        boolean isManager = get("isManager");

        // Actions appear only for a master or manager viewer, and never on the row of another
        // master or manager, so staff cannot act on each other from this list.
        if (is_master || isManager) {
            removeV.setVisibility(View.VISIBLE);
            panelAddBlack.setVisibility(View.VISIBLE);

            if (data.is_manager() || data.is_master()) {
                removeV.setVisibility(View.GONE);
                panelAddBlack.setVisibility(View.GONE);
            }
        } else {
            panelAddBlack.setVisibility(View.GONE);
            removeV.setVisibility(View.GONE);
        }

        // A member flagged as both master and manager ends up with the manager suffix, because the
        // second check overwrites the first. The name passes through Html.fromHtml, so any markup
        // in it is interpreted.
        if (data.is_master()) {
            nameV.setText(Html.fromHtml(data.getName() + " (群主)"));
        }
        if (data.is_manager()) {
            nameV.setText(Html.fromHtml(data.getName() + " (管理员)"));
        }
        if (!data.is_master() && !data.is_manager()){
            nameV.setText(Html.fromHtml(data.getName()));
        }

        // The level image is requested before its visibility is decided; an empty level string
        // only hides the view.
        FrescoResizeUtil.loadPic(levelV,data.getLevel());

        if (TextUtils.isEmpty(data.getLevel())){
            levelV.setVisibility(View.GONE);
        } else {
            levelV.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(data.getMedalPicUrl())){
            medalV.setVisibility(View.VISIBLE);
            FrescoResizeUtil.loadPic(medalV,data.getMedalPicUrl());
        }else{
            medalV.setVisibility(View.GONE);
        }

        // The VIP name colour is parsed from the bean's colour string and set in bold. The non-VIP
        // branch resets the typeface and colour so a recycled view does not keep VIP styling.
        if (data.getIsVip()){
            nameV.setTextColor(SafeJsonUtil.parseColor(data.getVipNameColor()));
            nameV.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (data.getMemberGroupIco() != null && data.getMemberGroupIco().size() > 0){
                llMemberGroup.setVisibility(View.VISIBLE);
                // Icon views persist in llMemberGroup between binds: index i reuses child i if one
                // exists, and otherwise adds a new view sized by memberHeight and leftMargin.
                // Example: a first bind with 3 icons creates 3 children. Rebinding with 1 icon
                // reuses child 0, and the loop below hides children 1 and 2.
                for (int i = 0; i < data.getMemberGroupIco().size(); i++) {
                    String picUrl = data.getMemberGroupIco().get(i);
                    if (!TextUtils.isEmpty(picUrl)){
                        // reuse existing icon views before adding new ones
                        if (i < llMemberGroup.getChildCount()){
                            SimpleDraweeView simpleDraweeView  = (SimpleDraweeView)llMemberGroup.getChildAt(i);
                            // The view is made visible again because an earlier bind may have
                            // hidden it as a leftover.
                            simpleDraweeView.setVisibility(View.VISIBLE);
                            FrescoResizeUtil.loadPic(simpleDraweeView,picUrl);
                        }else{
                            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,memberHeight);
                            layoutParams.leftMargin = leftMargin;
                            FrescoResizeUtil.loadPic(simpleDraweeView,picUrl);
                            llMemberGroup.addView(simpleDraweeView,layoutParams);
                        }
                    }
                }
                // Hides any children beyond this member's icon count, left over from a member with
                // more icons.
                for (int i = data.getMemberGroupIco().size(); i < llMemberGroup.getChildCount(); i++) {
                    llMemberGroup.getChildAt(i).setVisibility(View.GONE);
                }
            } else {
                llMemberGroup.setVisibility(View.GONE);
            }

        } else {
            // Hiding the whole container keeps old icons from showing, without removing the child
            // views that later VIP binds reuse.
            llMemberGroup.setVisibility(View.GONE);
            nameV.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            nameV.setTextColor(ContextCompat.getColor(context,R.color.grey_dark));
        }

    }


    /**
     * Tapping the row opens the member's profile through the user-home scheme, using the bean's
     * user id.
     */
    @OnClick(R.id.item)
    void onclick() {
        UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
    }



    /**
     * The mute handler checks the role flags again, so it does nothing for an ordinary viewer even
     * if tapped. After confirmation it posts the "group_id" value and the member's id to the block
     * endpoint. Success shows a toast; a failure shows nothing.
     */
    @OnClick(R.id.panel_addBlack)
    public void forbidClick(View view) {
        final String groupid = get("group_id");
        boolean is_master = get("is_master");
        boolean isManager = get("isManager");
        if (is_master || isManager) {
            Ioc.get(IDialog.class).showDialog(context, "提示", "确定要禁言此用户吗？", new DialogCallBack() {
                @Override
                public void onClick(int dialog) {
                    // Any answer other than the positive button ends here without a request.
                    if (dialog != DialogInterface.BUTTON_POSITIVE) {
                        return;
                    }
                    Net net = Net.url("https://app.example/mag/easemob/ChatGroups/addBlocksUser");
                    net.param("groupid", groupid);
                    net.param("user_id", getData().getUserId());
                    net.post(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                Ioc.get(IDialog.class).showToastShort(getContext(), "禁言成功");
                            }
                        }
                    });

                }
            });
        }
        // The menu closes as soon as the dialog is shown, without waiting for the answer or the
        // request.
        swipeMenuLayoutV.quickClose();
    }


    /**
     * Unlike muting, removal reads the group id from the "id" key, sends it as "id", and uses GET
     * to API.Chat.removeGroupsUser. The confirmation text quotes the member's name.
     */
    @OnClick(R.id.remove)
    public void removedClick(View view) {
        final String groupid = get("id");
        boolean is_master = get("is_master");
        boolean isManager = get("isManager");
        if (is_master || isManager) {
            Ioc.get(IDialog.class).showDialog(context, "提示", "确认将用户\"" + getData().getName() + "\"移出群聊么？", new DialogCallBack() {
                @Override
                public void onClick(int dialog) {
                    if (dialog != DialogInterface.BUTTON_POSITIVE) {
                        return;
                    }
                    Net net = Net.url(API.Chat.removeGroupsUser);
                    net.param("id", groupid);
                    net.param("user_id", getData().getUserId());
                    net.get(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                Ioc.get(IDialog.class).showToastShort(getContext(),"移出群聊成功");
                                // Removes the bean at this view's position as read when the
                                // response arrives, then refreshes the whole list.
                                getAdapter().getValues().remove(getPosition());
                                getAdapter().notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        }
        swipeMenuLayoutV.quickClose();
    }

}
