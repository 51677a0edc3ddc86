/*
 * Binds a UserForumDataView to its layout by looking up twelve view fields by id. Three of them
 * get debounced click listeners: the applaud box calls onApplaud, the post box calls
 * friendDynamicBoxClick and the pin button calls onDigest. The constructor fails if any id is
 * missing from the source view, and unbind nulls every field, detaches the three listeners and may
 * run only once.
 */
package net.duohuo.magappx.main.user.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class UserForumDataView_ViewBinding<T extends UserForumDataView> implements Unbinder {

  protected T target;

  /**
   * The three clickable views are also kept in these fields so unbind can detach their listeners
   * after the target's fields are nulled.
   */
  private View applaudView;

  private View friendDynamicBoxView;

  private View digestView;

  @UiThread public UserForumDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.applaudiconV = Utils.findRequiredViewAsType(source, R.id.applaudicon, "field 'applaudiconV'", ImageView.class);
    View view;
    // A single lookup supplies both the applaudboxV field and the view whose clicks call
    // onApplaud.
    view = Utils.findRequiredView(source, R.id.applaudbox, "field 'applaudboxV' and method 'onApplaud'");
    target.applaudboxV = view;
    applaudView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplaud();
      }
    });
    target.themeV = Utils.findRequiredViewAsType(source, R.id.theme, "field 'themeV'", TextView.class);
    // The time and title ids come from the core module's R class; the others come from the app's.
    target.timeV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.time, "field 'timeV'", TextView.class);
    target.titleV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleV'", TextView.class);
    target.commentCountV = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCountV'", TextView.class);
    target.applaudsCountV = Utils.findRequiredViewAsType(source, R.id.applauds_count, "field 'applaudsCountV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.friend_dynamic_box, "field 'friendDynamicBoxV' and method 'friendDynamicBoxClick'");
    target.friendDynamicBoxV = view;
    friendDynamicBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.friendDynamicBoxClick();
      }
    });
    // The pin button is bound and listened to even when bindView keeps it hidden; a hidden view
    // receives no taps.
    view = Utils.findRequiredView(source, R.id.digest, "field 'digestV' and method 'onDigest'");
    target.digestV = view;
    digestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDigest();
      }
    });
    // picBoxs is looked up as a LinearLayout, and UserForumDataView's constructor then casts each
    // of its children to FrescoImageView.
    target.picBoxs = Utils.findRequiredViewAsType(source, R.id.picboxs, "field 'picBoxs'", LinearLayout.class);
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.videoPlayV = Utils.findRequiredView(source, R.id.video_play, "field 'videoPlayV'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws instead of
    // failing on a nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.applaudiconV = null;
    target.applaudboxV = null;
    target.themeV = null;
    target.timeV = null;
    target.titleV = null;
    target.commentCountV = null;
    target.applaudsCountV = null;
    target.friendDynamicBoxV = null;
    target.digestV = null;
    target.picBoxs = null;
    target.picV = null;
    target.videoPlayV = null;

    // Listeners are detached through the saved views, because the target's fields were nulled
    // above.
    applaudView.setOnClickListener(null);
    applaudView = null;
    friendDynamicBoxView.setOnClickListener(null);
    friendDynamicBoxView = null;
    digestView.setOnClickListener(null);
    digestView = null;

    this.target = null;
  }
}
