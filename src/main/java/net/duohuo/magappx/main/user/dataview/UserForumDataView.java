/*
 * Shows one forum, show or punch-card post in a user's list: its forum name, title, time, read and
 * comment counts, applaud state and up to three pictures. The constructor sizes the picture views
 * from the screen width, and bindView picks one of three layouts from the number of pictures: a
 * three-picture grid, a single picture with an optional video mark, or no pictures. The like
 * button posts to an add or cancel endpoint chosen by the post's type and current state, then
 * flips the bean's flag and count locally. The pin option confirms through a dialog, calls a pin
 * or unpin endpoint, then refreshes the adapter and fires refresh_dynamic_userhome.
 */
package net.duohuo.magappx.main.user.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.BrowseRecords;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.listener.GifsControllerListener;
import net.duohuo.magappx.common.util.PicSetUitl;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;

public class UserForumDataView extends DataView<FriendDynamicBean> {

  @BindView(R.id.applaudicon)
  ImageView applaudiconV;

  @BindView(R.id.applaudbox)
  View applaudboxV;

  @BindView(R.id.theme)
  TextView themeV;
  @BindView(net.duohuo.core.R.id.time)
  TextView timeV;
  @BindView(net.duohuo.core.R.id.title)
  TextView titleV;
  @BindView(R.id.comment_count)
  TextView commentCountV;

  @BindView(R.id.applauds_count)
  TextView applaudsCountV;
  @BindView(R.id.friend_dynamic_box)
  @ClickAlpha
  View friendDynamicBoxV;
  @BindView(R.id.digest)
  View digestV;

  @BindView(R.id.picboxs)
  LinearLayout picBoxs;

  @BindView(R.id.pic)
  FrescoImageView picV;

  @BindView(R.id.video_play)
  View videoPlayV;


  public UserForumDataView(Context context) {
    super(context);
    setView(LayoutInflater.from(context).inflate(R.layout.user_forum_item,null));
    // three pictures per row, 30dp of horizontal spacing in total
    int picWidth = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 30)) / 3;
    // The single picture's layout height is set to seven tenths of its width: with a 1080px screen
    // and a density of 3, picWidth is (1080 - 90) / 3 = 330 and the height is 330 / 10f * 7 = 231.
    layoutPic(picV,picWidth, (int) (picWidth / 10f *7));
    picV.setWidthAndHeight(picWidth, picWidth);
    picV.setControllerListener(new GifsControllerListener(picV, context));

    // Every child of picBoxs is cast to FrescoImageView, so a child of any other type makes the
    // constructor throw ClassCastException.
    for (int i = 0; i < picBoxs.getChildCount(); i++) {
      FrescoImageView childAt = (FrescoImageView) picBoxs.getChildAt(i);
      childAt.setWidthAndHeight(picWidth, picWidth);
      childAt.setControllerListener(new GifsControllerListener(childAt, context));
      layoutPic(childAt, picWidth, picWidth);
    }
  }

  public void layoutPic(FrescoImageView imageV, int width, int height) {
    ViewGroup.LayoutParams layoutParams = imageV.getLayoutParams();
    layoutParams.width = width;
    layoutParams.height = height;
    imageV.setLayoutParams(layoutParams);
  }

  @Override
  public void bindView(final FriendDynamicBean bean) {
    // A null bean returns at once and leaves whatever the previous bind showed.
    if (bean == null) {
      return;
    }
    // The isShowDigest extra only makes the pin button visible; nothing in this method sets it
    // back to GONE.
    if(get("isShowDigest")!=null&& (boolean)get("isShowDigest")){
      digestV.setVisibility(View.VISIBLE);
    }


      titleV.setMaxLines(2);


    // Only the first three pictures are shown, and the grid is expected to have at least three
    // children. A null pics list is treated as having no pictures, as in the video step further
    // down.
    if (bean.pics != null && bean.pics.size() >= 3) {
      viewController(View.VISIBLE,View.GONE,View.GONE);
      for (int i = 0; i < 3; i++) {
        FrescoImageView imageView = (FrescoImageView) picBoxs.getChildAt(i);
        PicSetUitl.picWithRadius(imageView);
        imageView.loadView(API.fixUrl(bean.pics.get(i).getUrlSmall()), R.color.image_def);
      }
    } else {
      if (bean.pics != null && bean.pics.size() > 0) {
        // With one or two pictures only the first is shown, and the video mark appears over it
        // only when the bean has a video URL.
        viewController(View.GONE,View.VISIBLE,View.GONE);
        PicSetUitl.picWithRadius(picV);
        picV.loadView(API.fixUrl(bean.pics.get(0).getUrlSmall()), R.color.image_def);
        videoPlayV.setVisibility(TextUtils.isEmpty(bean.getVideoUrl())?View.GONE:View.VISIBLE);
      } else {
        // With no pictures the grid, the single picture and the video mark are all hidden.
        viewController(View.GONE,View.GONE,View.GONE);
      }
    }



    themeV.setText(bean.getForumName());
    commentCountV.setText(
        (TextUtils.isEmpty(bean.getClick()) ? "0阅读" : bean.getClick()) + "·" + (bean.getCommentCount() == null ? 0 : bean.getCommentCount()) + "评论");
    // A count of zero shows the label 赞 instead of the digit 0.
    applaudsCountV.setText(bean.getApplaudCount() == 0 ? "赞" : bean.getApplaudCount() + "");
    titleV.setText(TextFaceUtil.parseTopicAndTopLink(bean.getTitle(), bean.isTop() ?1 : -1, -1));
    // An empty title hides the title view, even though its text was set on the line above.
    titleV.setVisibility(TextUtils.isEmpty(bean.getTitle()) ? View.GONE : View.VISIBLE);
    timeV.setText(bean.getCreateTimeStr());
    String videoUrl = bean.getVideoUrl();
    // Each Pic gets the video URL as its thumbnail. This changes the bean after the pictures above
    // have already been loaded, so only later readers of bean.pics see it.
    if (!TextUtils.isEmpty(videoUrl)) {
      List<Pic> pics = bean.pics;
      if (pics != null) {
        if (pics.size() > 0) {
          for (int i = 0; i < pics.size(); i++) {
            pics.get(i).setVideoThumbnail(videoUrl);
          }
        }
      }
    }


    // The colour and icon follow is_applaud, which addApplaud flips after a successful request, so
    // the next bind shows the new state.
    applaudsCountV.setTextColor(context.getResources().getColor(bean.is_applaud() ? R.color.link : R.color.grey_light));
    applaudiconV.setImageResource(bean.is_applaud() ? R.drawable.list_weibo_icon_zan_f : R.drawable.list_weibo_icon_zan_n);
  }

  /**
   * Arguments are, in order, the visibility of the picture grid, of the single picture and of the
   * video mark.
   */
  public void viewController(int GridPicViewVisibility,int pickVisibilit,int videoPlaVisibility) {
    picBoxs.setVisibility(GridPicViewVisibility);
    picV.setVisibility(pickVisibilit);
    videoPlayV.setVisibility(videoPlaVisibility);
  }

  @OnClick(R.id.friend_dynamic_box)
  public void friendDynamicBoxClick() {
    FriendDynamicBean bean = getData();
    if (bean == null) return;
    String link = bean.getLink();
    // A post with no link ignores the tap and records no browse entry.
    if (TextUtils.isEmpty(link)) return;
    BrowseRecords.browseRecords(bean.getTitle(), link);
    UrlScheme.toUrl(context, link);
  }

  @OnClick(R.id.applaudbox)
  public void onApplaud() {
    // The cancel endpoint is used when already applauded and the add endpoint otherwise. A type
    // other than punchCard, forum or show sends no request.
    if ( getData().is_applaud()) {
      if("punchCard".equals(getData().getType())) {
        addApplaud("https://m.community.example/mag/circle/v1/PunchCard/contentCancelApplaud");
      } else if("forum".equals(getData().getType())) {
        addApplaud("https://m.community.example/mag/circle/v1/Forum/contentCancelApplaud");
      } else if("show".equals(getData().getType())) {
        addApplaud("https://m.community.example/mag/circle/v1/show/contentCancelApplaud");
      }
    } else {
      if("punchCard".equals(getData().getType())) {
        addApplaud("https://m.community.example/mag/circle/v1/PunchCard/contentAddApplaud");
      } else if("forum".equals(getData().getType())) {
        addApplaud("https://m.community.example/mag/circle/v1/Forum/contentAddApplaud");
      } else if("show".equals(getData().getType())) {
        addApplaud("https://m.community.example/mag/circle/v1/show/contentAddApplaud");
      }
    }
  }

  @OnClick(R.id.digest)
  public void onDigest() {
    ActionSheet actionSheet = new ActionSheet(getContext());
    // The sheet has one item whose text depends on whether the post is pinned; the selected index
    // is not used.
    actionSheet.setItems(getData().isTop() ? "取消置顶" : "置顶", true);
    actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
      @Override
      public void onAction(Integer integer) {
        Ioc.get(IDialog.class).showDialog(getContext(), "提示",  getData().isTop() ? ("是否取消该条内容的置顶"):("是否置顶该条内容"), new DialogCallBack() {
          @Override
          public void onClick(int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
              // isTop is read again here, so the request matches the pin state at the time of
              // confirming.
              Net net = Net.url(getData().isTop() ?("https://m.community.example/mag/user/v2/User/cancelUserTopRecord") : ("https://m.community.example/mag/user/v2/User/userTopRecord"));
              net.param("type", getData().getType());
              // Forum posts are identified by tid and all other types by id, the same rule
              // addApplaud uses for content_id.
              net.param("type_value", "forum".equals(getData().getType()) ? getData().getTid() : getData().getId());
              net.get(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                  // Only a successful result refreshes the list and fires the event; a failure
                  // leaves the screen unchanged.
                  if (result.success()) {
                    ((DataPageAdapter) getAdapter()).refresh();
                    Ioc.get(EventBus.class).fireEvent("refresh_dynamic_userhome");

                  }
                }
              });
            }
          }
        });
      }
    });
    actionSheet.show((Activity) getContext());
  }

  /**
   * Posts content_id to the given endpoint. On success it flips is_applaud and moves the count by
   * one in the new direction: a post with 4 applauds that was not applauded becomes applauded with
   * 5. The count is changed locally and never read back from the server.
   */
  private void addApplaud(String url) {
    Net net = Net.url(url);
    net.param("content_id", "forum".equals(getData().getType()) ? getData().getTid() : getData().getId());
    net.post(new Task<Result>() {
      @Override
      public void onResult(Result result) {
        if (result.success()) {
          getData().setIs_applaud(!getData().is_applaud());
          if (getData().is_applaud()) {
            getData().setApplaudCount(getData().getApplaudCount() + 1);
          }else {
            getData().setApplaudCount(getData().getApplaudCount() - 1);
          }
          notifyChange();
        }
      }
    });
  }
}
