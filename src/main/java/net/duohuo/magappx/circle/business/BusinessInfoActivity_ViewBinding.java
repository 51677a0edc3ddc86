/*
 * Looks up the views of a BusinessInfoActivity by id within the given source view and stores them
 * in its fields; unbind sets them back to null. A field filled by an optional lookup is null when
 * the layout lacks that id, so code that uses it must allow for null.
 */
package net.duohuo.magappx.circle.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.LinearListView;

/**
 * Binds the forum and show boxes of BusinessInfoActivity; the child list, its title and the show
 * head are optional.
 */
public class BusinessInfoActivity_ViewBinding<T extends BusinessInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BusinessInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findOptionalViewAsType returns null for a missing id and casts to the given class.
    // findRequiredView throws an IllegalStateException that names the field.
    target.childTitle = Utils.findOptionalViewAsType(source, R.id.child_title, "field 'childTitle'", TextView.class);
    target.childsV = Utils.findOptionalViewAsType(source, R.id.childs, "field 'childsV'", LinearListView.class);
    target.threadBoxV = Utils.findRequiredView(source, R.id.thread_box, "field 'threadBoxV'");
    target.showBoxV = Utils.findRequiredView(source, R.id.show_box, "field 'showBoxV'");
    target.showTopV = Utils.findOptionalViewAsType(source, R.id.show_top, "field 'showTopV'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.childTitle = null;
    target.childsV = null;
    target.threadBoxV = null;
    target.showBoxV = null;
    target.showTopV = null;

    // Clearing the target ends this binding's reference to the activity.
    this.target = null;
  }
}
