/*
 * Binds GroupInforUpdateActivity's avatar, name and description fields and sends taps on the
 * avatar and submit views to picUploadClick and submitClick. The submit view is bound only for its
 * click, so it has no field on the target, but it is kept here so unbind can reach it. Both
 * listeners are debounced, so a quick double tap on submit calls submitClick once. unbind clears
 * the three target fields and both listeners, then nulls target, so a second call throws.
 */
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class GroupInforUpdateActivity_ViewBinding<T extends GroupInforUpdateActivity> implements Unbinder {
  protected T target;

  private View view2131231507;

  private View view2131232607;

  @UiThread
  public GroupInforUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.group_head, "field 'groupHeadV' and method 'picUploadClick'");
    target.groupHeadV = Utils.castView(view, R.id.group_head, "field 'groupHeadV'", FrescoImageView.class);
    view2131231507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picUploadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_name, "field 'groupNameV'");
    target.groupNameV = Utils.castView(view, R.id.group_name, "field 'groupNameV'", EditText.class);
    view = Utils.findRequiredView(source, R.id.group_des, "field 'groupDesV'");
    target.groupDesV = Utils.castView(view, R.id.group_des, "field 'groupDesV'", EditText.class);
    // This view is looked up only to attach the click handler; a layout without this id fails
    // here.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submitClick'");
    view2131232607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.groupHeadV = null;
    target.groupNameV = null;
    target.groupDesV = null;

    view2131231507.setOnClickListener(null);
    view2131231507 = null;
    view2131232607.setOnClickListener(null);
    view2131232607 = null;

    this.target = null;
  }
}
