/*
 * Builds a bottom share sheet over an activity. Platform buttons pass title, content, image and
 * url to ShareSdk, and secondary buttons copy the link, open a report form, reload the page, or
 * add or remove a server-side favourite. Every button goes through the single onClick, which picks
 * a branch by view id and otherwise treats an Integer tag as an index into shares. Extra actions
 * can be inserted at the front of the secondary row before the sheet is shown. The sheet slides in
 * on show and slides out on dismiss, and the window only really closes when the slide-out
 * animation ends.
 */
package net.duohuo.magapp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.duohuo.dhroid.dialog.IDialog;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.activity.base.BaseWebActivity;
import net.duohuo.magapp.activity.base.SimpleEditActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.API;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.util.ShareSdk;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharePopWindow extends PopupWindow implements View.OnClickListener {
  String title;
  String content;
  String img;
  String url;
  ShareSdk.ShareCompleteCallBack onShareCompleteCallBack;
  Activity mContext;
  /**
   * Id of an existing favourite, read from the hosting activity's intent extra. When it is
   * present, the collect button becomes a remove-favourite button.
   */
  String magcollectid;
  /**
   * Order matters because platform buttons are tagged with their child position. Child i of the
   * platform row shares to shares[i], and the SMS entry at position 5 is reached from the
   * secondary row.
   */
  SHARE_MEDIA shares[] = new SHARE_MEDIA[] { SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA, SHARE_MEDIA.SMS };
  LinearLayout shareother;
  LinearLayout actionsV;
  /**
   * Runs before the reload that the refresh button triggers on a web activity.
   */
  View.OnClickListener onRefreshClickListener;

  public void setOnRefreshClickListener(View.OnClickListener onRefreshClickListener) {
    this.onRefreshClickListener = onRefreshClickListener;
  }

  public SharePopWindow(Activity context, String title, String content, String img, String url) {
    super(LayoutInflater.from(context).inflate(R.layout.share_pop_win, null), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
    this.mContext = context;
    // Read once here, so later changes to the intent are not seen.
    magcollectid = context.getIntent().getStringExtra("magcollectid");
    this.setFocusable(true);
    // An empty BitmapDrawable gives the window a background, which PopupWindow needs on older
    // platform versions to react to outside touches and the back key.
    this.setBackgroundDrawable(new BitmapDrawable());
    this.title = title;
    this.content = content;
    this.img = img;
    this.url = url;
    LinearLayout shareplat = (LinearLayout) getContentView().findViewById(R.id.shareplat);
    // the tag of each platform button is its index into shares
    for (int i = 0; i < shareplat.getChildCount(); i++) {
      View v = shareplat.getChildAt(i);
      v.setTag(i);
      MagIUtil.touchAnimAlpha(v);
      v.setOnClickListener(this);
    }

    shareother = (LinearLayout) getContentView().findViewById(R.id.shareother);
    for (int i = 0; i < shareother.getChildCount(); i++) {
      View v = shareother.getChildAt(i);
      // Only the fourth secondary child gets a tag, index 5 into shares, so it shares by SMS. The
      // others carry no tag and are handled by id in onClick or just close the sheet. Tags are set
      // here, before addActions or addActionAtFirst insert views, so later insertions do not shift
      // them.
      if (i == 3) {
        v.setTag(5);
      }
      MagIUtil.touchAnimAlpha(v);
      v.setOnClickListener(this);
    }


    getContentView().findViewById(R.id.cancel).setOnClickListener(this);
    getContentView().findViewById(R.id.top).setOnClickListener(this);
    // With a favourite id, the collect button's label and icon switch to the removal form, and its
    // click then goes to delCollect.
    if (!TextUtils.isEmpty(magcollectid)) {
      ViewGroup collectV = (ViewGroup) getContentView().findViewById(R.id.collect);
      ViewUtil.bindView(collectV.getChildAt(1), "取消收藏");
      ViewUtil.bindView(collectV.getChildAt(0), R.drawable.share_more_btn_uncollection);
    }

  }

  /**
   * Each array entry needs name and icon strings, which are read leniently, and a url string,
   * which is read strictly. An entry whose url lookup throws is logged and skipped, and a null
   * array adds nothing.
   */
  public void addActions(JSONArray array, final View.OnClickListener actionclick) {
    if (array != null) {
      LayoutInflater inflater = LayoutInflater.from(mContext);
      // One shared wrapper runs the caller's listener and then closes the sheet. The view it
      // passes on carries the entry's url as its tag, so the caller can tell entries apart.
      View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          actionclick.onClick(v);
          dismiss();
        }
      };
      // Walking backwards while inserting at position 0 keeps array order at the front of the row.
      // For [A, B, C], C goes in first, then B before it, then A, giving A, B, C.
      for (int i = array.length() - 1; i > -1; i--) {
        try {
          JSONObject jo = array.getJSONObject(i);
          ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.share_pop_action_item, null);
          ViewGroup v = (ViewGroup) parent.getChildAt(0);
          ViewUtil.bindView(v.getChildAt(0), JSONUtil.getString(jo, "icon"));
          ViewUtil.bindView(v.getChildAt(1), JSONUtil.getString(jo, "name"));
          // These views use their own listener, so their String tag never reaches the Integer cast
          // in onClick.
          v.setTag(jo.getString("url"));
          v.setOnClickListener(clickListener);
          shareother.addView(parent, 0);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }


  /**
   * Fills the single fixed action1 slot, so a second call replaces the first one's icon, text and
   * listener. The listener is not wrapped, so the sheet stays open unless the listener closes it.
   */
  public void addAction(int icon, String text, View.OnClickListener clickListener) {
    ViewGroup actionV = (ViewGroup) getContentView().findViewById(R.id.action1);
    actionV.setVisibility(View.VISIBLE);
    ImageView icontv = (ImageView) actionV.getChildAt(0);
    icontv.setImageResource(icon);
    ViewUtil.bindView(actionV.getChildAt(1), text);
    MagIUtil.touchAnimAlpha(actionV);
    actionV.setOnClickListener(clickListener);
  }

  /**
   * Each call inserts at position 0, so the latest call ends up first in the secondary row. A
   * click runs the caller's listener and then closes the sheet.
   */
  public void addActionAtFirst(int icon, String text, final View.OnClickListener clickListener) {
    ViewGroup parent = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.share_pop_action_item, null);
    ViewGroup v = (ViewGroup) parent.getChildAt(0);
    MagIUtil.touchAnimAlpha(v);
    ImageView icontv = (ImageView) v.getChildAt(0);
    icontv.setImageResource(icon);
    ViewUtil.bindView(v.getChildAt(1), text);
    v.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clickListener.onClick(v);
        dismiss();
      }
    });
    shareother.addView(parent, 0);
  }

  public void setOnShareCompleteCallBack(ShareSdk.ShareCompleteCallBack onShareCompleteCallBack) {
    this.onShareCompleteCallBack = onShareCompleteCallBack;
  }

  public void show(Activity ac) {
    this.showAtLocation(ac.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    final View v = this.getContentView().findViewById(R.id.layout);
    // Slides the panel up from 250 dp below its place while fading it in, both over 200 ms.
    ObjectAnimator.ofFloat(v, "translationY", new float[] { DhUtil.dip2px(mContext, 250), 0 }).setDuration(200).start();
    ObjectAnimator.ofFloat(v, "alpha", new float[] { 0f, 1f }).setDuration(200).start();
  }

  public void hideRefresh() {
    getContentView().findViewById(R.id.refresh).setVisibility(View.GONE);
  }


  public void hideCollect() {
    getContentView().findViewById(R.id.collect).setVisibility(View.GONE);
  }

  /**
   * Runs the reverse of the show animation and calls the real dismiss only from onAnimationEnd of
   * the slide. The window therefore stays on screen for those 200 ms, and a cancelled slide does
   * not close it.
   */
  @Override
  public void dismiss() {
    final View v = this.getContentView().findViewById(R.id.layout);
    ObjectAnimator obja = ObjectAnimator.ofFloat(v, "translationY", new float[] { 0, DhUtil.dip2px(mContext, 250) }).setDuration(200);
    ObjectAnimator.ofFloat(v, "alpha", new float[] { 1f, 0f }).setDuration(200).start();
    obja.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        superdismiss();
      }

      @Override
      public void onAnimationCancel(Animator animation) {

      }
    });
    obja.start();
  }

  /**
   * Lets the anonymous listener reach PopupWindow.dismiss rather than this class's animated
   * override, which would start another slide-out.
   */
  private void superdismiss() {
    super.dismiss();
  }

  /**
   * Every path ends with dismiss, including cancel, the top area and untagged views, so any tap
   * closes the sheet.
   */
  @SuppressLint("NewApi")
  @Override
  public void onClick(View v) {
    if (v.getId() != R.id.cancel) {
      if (v.getId() == R.id.refresh) {
        if (onRefreshClickListener != null) {
          onRefreshClickListener.onClick(v);
        }
        if (mContext instanceof BaseWebActivity) {
          BaseWebActivity webActivity = (BaseWebActivity) mContext;
          webActivity.reload();
        }
      } else if (v.getId() == R.id.collect) {
        // Login is checked before any network call, and a logged-out user only gets a toast.
        if (!UserPerference.checkLogin(null, null)) {
          Ioc.get(IDialog.class).showToastShort(mContext, "请先登录");
        } else {
          if (TextUtils.isEmpty(magcollectid)) {
            // Sends the intent's url extra rather than the url field, so the saved link is the
            // page the activity was opened with.
            DhNet dhNet = new DhNet("http://app.demo-portal.example/pro_user_collect");
            dhNet.addParam("title", title);
            dhNet.addParam("pic", img);
            dhNet.addParam("url", mContext.getIntent().getStringExtra("url"));
            dhNet.doPost(new NetTask(mContext) {
              @Override
              public void doInUI(net.duohuo.dhroid.net.Response response, Integer transfer) {
                if (response.isSuccess()) {
                  Ioc.get(IDialog.class).showToastShort(mContext, "收藏成功");
                } else {
                  // On failure, the toast shows the server's message from the response.
                  Ioc.get(IDialog.class).showToastShort(mContext, response.msg);
                }
              }
            });
          } else {
            delCollect(magcollectid);
          }
        }
      } else if (v.getId() == R.id.copyurl) {
        // android.content.ClipboardManager exists from API 11, so older systems get a
        // not-supported toast instead. The copied text is the url after API.fixUrl.
        if (Build.VERSION.SDK_INT >= 11) {
          ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
          cmb.setText(API.fixUrl(url));
          Toast.makeText(mContext, "内容已复制到剪贴板", Toast.LENGTH_SHORT).show();
        } else {
          Ioc.get(IDialog.class).showToastShort(mContext, "手机不支持");
        }
      } else if (v.getId() == R.id.report) {
        Intent it = new Intent(mContext, SimpleEditActivity.class);
        it.putExtra("url", "http://app.demo-portal.example/pro_index_userreport");
        it.putExtra("title", "举报");
        it.putExtra("name", "content");
        it.putExtra("hint", "输入举报内容");
        it.putExtra("minlines", 4);
        // The shared url goes along as a JSON extraParams value, so the report form posts it
        // together with the typed content.
        JSONObject jo = new JSONObject();
        try {
          jo.put("value", url);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        it.putExtra("extraParams", jo.toString());
        mContext.startActivity(it);
      } else if (v.getTag() != null) {
        // The tag is the index set in the constructor. ShareSdk's result is routed through
        // onShareComplate, so both the external callback and the server callback see it.
        int index = (Integer) v.getTag();
        ShareSdk.sharePlatform(mContext, shares[index], title, content, img, url, new ShareSdk.ShareCompleteCallBack() {
          @Override
          public void onComplete(SHARE_MEDIA platform, Boolean res) {
            onShareComplate(platform, res);
          }
        });
      }
    }
    dismiss();
  }

  /**
   * The external callback runs for every platform. The server callback fires only for the five
   * social platforms and only for wshare or bbs thread urls. Both checks compare the fixed
   * absolute forms.
   */
  public void onShareComplate(SHARE_MEDIA platform, Boolean res) {
    if (onShareCompleteCallBack != null) {
      onShareCompleteCallBack.onComplete(platform, res);
    }
    if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE || platform == SHARE_MEDIA.WEIXIN
        || platform == SHARE_MEDIA.WEIXIN_CIRCLE || platform == SHARE_MEDIA.SINA) {
      if (API.fixUrl(url).startsWith(API.fixUrl("/dh/wshare/view")) || API.fixUrl(url).startsWith(API.fixUrl("/dh/bbs/threadview"))) {
        DhNet dhNet = new DhNet("http://app.demo-portal.example/pro_index_sharecallback");
        // The response is ignored because this post only notifies the server.
        dhNet.doPost(new NetTask(mContext) {
          @Override
          public void doInUI(net.duohuo.dhroid.net.Response response, Integer transfer) {
          }
        });
      }
    }
  }

  /**
   * On success, fires the collect_del event, finishes the hosting activity and shows a toast. On
   * failure nothing happens.
   */
  public void delCollect(String id) {
    DhNet net = new DhNet("http://app.demo-portal.example/pro_user_collectdel");
    net.addParam("id", id);
    net.doPost(new NetTask(mContext) {
      @Override
      public void doInUI(Response response, Integer transfer) {
        if (response.isSuccess()) {
          Ioc.get(EventBus.class).fireEvent("collect_del");
          mContext.finish();
          Ioc.get(IDialog.class).showToastShort(mContext, "取消收藏成功");
        }
      }
    });
  }


}
