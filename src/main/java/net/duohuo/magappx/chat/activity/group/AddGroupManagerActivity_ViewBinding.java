/*
 * Binds AddGroupManagerActivity's listV to the listview in its layout when built, and sets it back
 * to null on unbind so the activity drops the view.
 */
package net.duohuo.magappx.chat.activity.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

/**
 * Binds the member list of AddGroupManagerActivity.
 */
public class AddGroupManagerActivity_ViewBinding<T extends AddGroupManagerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddGroupManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.listV = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listV'", MagListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so unbinding twice throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listV = null;

    this.target = null;
  }
}
