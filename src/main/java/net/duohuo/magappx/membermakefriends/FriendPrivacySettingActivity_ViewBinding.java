/*
 * Connects the five privacy toggles in the activity's layout to its fields and click handlers, and
 * can undo those links once. The constructor finds each toggle in the given root view and stores
 * it in the activity's field and in a private field here. It then attaches a listener that
 * forwards clicks to the matching activity method. unbind clears the activity fields, detaches
 * every listener and drops the target, so it must run after the constructor and at most once.
 */
package net.duohuo.magappx.membermakefriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class FriendPrivacySettingActivity_ViewBinding<T extends FriendPrivacySettingActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can later detach the listener. Each private view field here pairs with one
   * toggle in the constructor.
   */
  private View view2131232263;

  private View view2131231282;

  private View view2131231656;

  private View view2131231655;

  private View view2131231654;

  @UiThread
  public FriendPrivacySettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the layout has no view
    // with this id. A layout change therefore fails here instead of as a later null pointer.
    view = Utils.findRequiredView(source, R.id.protect_eye, "field 'protectEyeV' and method 'protectEyeClick'");
    // castView checks that the found view really is a ToggleButton. A different widget type under
    // this id makes binding fail at once.
    target.protectEyeV = Utils.castView(view, R.id.protect_eye, "field 'protectEyeV'", ToggleButton.class);
    view2131232263 = view;
    // The debouncing listener drops extra taps that arrive before the main thread re-enables it,
    // so a quick double tap runs protectEyeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protectEyeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.distance, "field 'distanceV' and method 'distanceClick'");
    target.distanceV = Utils.castView(view, R.id.distance, "field 'distanceV'", ToggleButton.class);
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.distanceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.is_meet_hide, "field 'meetHideV' and method 'isMeetHideClick'");
    target.meetHideV = Utils.castView(view, R.id.is_meet_hide, "field 'meetHideV'", ToggleButton.class);
    view2131231656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isMeetHideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.is_list_hide, "field 'listHideV' and method 'isListHideClick'");
    target.listHideV = Utils.castView(view, R.id.is_list_hide, "field 'listHideV'", ToggleButton.class);
    view2131231655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isListHideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.is_hide_dynamic, "field 'hideDynamicV' and method 'isHideDynamicClick'");
    target.hideDynamicV = Utils.castView(view, R.id.is_hide_dynamic, "field 'hideDynamicV'", ToggleButton.class);
    view2131231654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isHideDynamicClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind has already nulled target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.protectEyeV = null;
    target.distanceV = null;
    target.meetHideV = null;
    target.listHideV = null;
    target.hideDynamicV = null;

    // Each anonymous listener holds the activity, so removing it keeps the view from holding a
    // finished activity in memory.
    view2131232263.setOnClickListener(null);
    view2131232263 = null;
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
    view2131231656.setOnClickListener(null);
    view2131231656 = null;
    view2131231655.setOnClickListener(null);
    view2131231655 = null;
    view2131231654.setOnClickListener(null);
    view2131231654 = null;

    this.target = null;
  }
}
