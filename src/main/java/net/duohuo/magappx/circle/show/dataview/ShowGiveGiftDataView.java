/*
 * Shows the gift panel of one post from a JSON object. When data is null, bindView hides the item;
 * otherwise it fills a giver count, up to six giver avatars and a ViewFlipper that cycles one
 * styled line per gift. Tapping the icon opens a GiftPopWindow for the post and, when a user gives
 * a gift, notifies the optional OnGiftViewListener. Tapping the all-heads image opens the data's
 * link. Both click paths go through UserApi.afterLogin and cast getContext() to Activity, so the
 * view must live in an Activity.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.view.GiftPopWindow;
import net.duohuo.magappx.main.login.UserApi;

public class ShowGiveGiftDataView extends DataView<JSONObject> {


  @BindView(R.id.item)
  View itemV;
  @BindView(R.id.gift_view)
  View giftView;
  @BindView(R.id.line)
  View lineV;
  @BindView(net.duohuo.core.R.id.text)
  TextView textView;
  @BindView(R.id.gift_head_all)
  ImageView giftHeadAllV;

  @OnClick(R.id.gift_head_all)
  public void giftHeadAllClick() {
    // getData() is read inside the callback, so the link used is the one bound when the callback
    // runs.
    UserApi.afterLogin((Activity) getContext(), new UserApi.LoginCallBack() {
      @Override
      public void onLogin() {
        String link = getData().getString("link");
        // A null or empty link makes the tap do nothing.
        if (TextUtils.isEmpty(link)) {
          return;
        }
        UrlScheme.toUrl(getContext(), link);
      }
    });

  }

  @BindView(R.id.gift_empty)
  View giftEmpty;
  @BindView(net.duohuo.core.R.id.icon)
  FrescoImageView iconV;
  @BindView(R.id.padding)
  View paddingV;
  @BindView(R.id.flipper)
  ViewFlipper fiipperV;
  /**
   * Six avatar slots in order; bindView clamps gift_info to this length so indexes stay in range.
   */
  @BindViews({R.id.gift_head1, R.id.gift_head2, R.id.gift_head3, R.id.gift_head4, R.id.gift_head5, R.id.gift_head6})
  FrescoImageView[] giftHeadsv;
  LayoutInflater inflater;

  @OnClick(net.duohuo.core.R.id.icon)
  public void iconClick() {
    UserApi.afterLogin((Activity) getContext(), new UserApi.LoginCallBack() {
      @Override
      public void onLogin() {
        // The popup is built from the currently bound data's to_user_id and id.
        GiftPopWindow giftPopWindow = new GiftPopWindow((Activity) getContext(), getData().getString("to_user_id"), getData().getString("id"), 3);
        giftPopWindow.show((Activity) getContext());

        giftPopWindow.setOnUserGivingGiftListener(new GiftPopWindow.OnUserGivingGiftListener() {
          @Override
          public void onUserGivingGiftListener(JSONObject giftData) {
            // Only the user-giving callback is forwarded, and only when a listener has been set.
            if (onGiftViewListener != null) {
              onGiftViewListener.onGiftViewListener();
            }
          }

          @Override
          public void onGivingGiftListener(JSONObject giftData) {

          }
        });


      }
    });
  }

  public ShowGiveGiftDataView(Context context) {
    super(context);
    // The layout is inflated without a parent; iconV must already be bound when the next lines
    // run.
    setView(LayoutInflater.from(context).inflate(R.layout.show_give_gife_data_view, null));
    inflater = LayoutInflater.from(context);
    iconV.setImageResource(R.drawable.gift_icon_give);
  }

  @Override
  public void bindView(JSONObject data) {
    // Null data hides the row, gift area, line, icon and padding, and leaves the flipper as it
    // was.
    if (data == null) {
      itemV.setVisibility(View.GONE);
      giftView.setVisibility(View.GONE);
      lineV.setVisibility(View.GONE);
      iconV.setVisibility(View.GONE);
      paddingV.setVisibility(View.GONE);
    } else {
      itemV.setVisibility(View.VISIBLE);
      lineV.setVisibility(View.VISIBLE);
      iconV.setVisibility(View.VISIBLE);
      paddingV.setVisibility(View.VISIBLE);
      // The animations are set before any lines are added, so the first flip already uses them.
      fiipperV.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));
      fiipperV.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_out));
      fiipperV.removeAllViews();

      // 送礼人数设置
      String count = data.getString("gift_giving_num");
      // With count "12" the span covers indexes 0 to 2 and colours only the digits; a missing
      // count leaves the text from an earlier bind in place.
      if (count != null) {
        String countStr = count + "人送礼物";
        SpannableString ss = new SpannableString(countStr);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gife_red)), 0, count.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);

      }

      // 礼物设置
      JSONArray giftArr = SafeJsonUtil.getJSONArray(data, "gift_info");
      // All avatars and the all-heads image are hidden first, so slots from an earlier bind don't
      // linger.
      giftHeadAllV.setVisibility(View.GONE);
      for (int i = 0; i < giftHeadsv.length; i++) {
        giftHeadsv[i].setVisibility(View.GONE);
      }
      // For example, 9 entries give giftCount 6 and 4 entries give 4; heads 0 to giftCount-1 may
      // then be shown.
      int giftCount = 6;
      if (giftArr.size() <= 6) {
        giftCount = giftArr.size();
      }

      if (giftCount > 0) {
        giftView.setVisibility(View.VISIBLE);
        giftEmpty.setVisibility(View.GONE);
        for (int i = 0; i < giftCount; i++) {
          JSONObject giftObj = giftArr.getJSONObject(i);
          // A null entry leaves its avatar slot hidden and adds no line, so the flipper can hold
          // fewer lines than giftCount.
          if (giftObj != null) {
            giftHeadsv[i].setVisibility(View.VISIBLE);
            giftHeadsv[i].loadCircleView(giftObj.getString("from_user_head"), R.drawable.default_avatar, true);

            // For name "Rose" and sum_num "3", str2 is "Rose x3", and a null name gives " x3";
            // str1 is coloured grey_dark and str2 gife_red.
            String str1 = giftObj.getString("from_user_name") + "送出 ";
            String str2 = (giftObj.getString("name") == null ? "" : giftObj.getString("name")) + " x" + giftObj.getString("sum_num");
            SpannableString ss = new SpannableString(str1 + str2);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gife_red)), str1.length(), str1.length() + str2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.grey_dark)), 0, str1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            TextView tv = new TextView(context);
            tv.setTextSize(2, 12);
            tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            tv.setMaxEms(1);
            // Earlier lines are removed at the start of each bind, so the flipper holds only the
            // lines of the current data.
            fiipperV.addView(tv);
            tv.setText(ss);
          }
        }
        // Flipping starts only when there is at least one gift, and only then is the all-heads
        // image shown.
        fiipperV.startFlipping();
        giftHeadAllV.setVisibility(View.VISIBLE);
      } else {
        giftView.setVisibility(View.GONE);
        giftEmpty.setVisibility(View.VISIBLE);
        // Stops a flipper that may still be running from an earlier bind.
        fiipperV.stopFlipping();
      }
    }

  }

  /**
   * Optional, null until setOnGiftViewListener is called, and checked before each use.
   */
  OnGiftViewListener onGiftViewListener;

  public void setOnGiftViewListener(OnGiftViewListener onGiftViewListener) {
    this.onGiftViewListener = onGiftViewListener;
  }

  public interface OnGiftViewListener {
    public void onGiftViewListener();
  }

}
