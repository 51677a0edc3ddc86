/*
 * Connects a WordOfCommandPopwindow to its inflated view tree. The constructor looks up each
 * required view by id, fills the target's picV and contentV fields, and installs click listeners
 * that forward to the target's handlers; unbind undoes all of it. The three clickable views are
 * kept in fields only so unbind can detach their listeners. A second unbind finds target null and
 * throws.
 */
package net.duohuo.magappx.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class WordOfCommandPopwindow_ViewBinding<T extends WordOfCommandPopwindow> implements Unbinder {
  protected T target;

  private View view2131230944;

  private View view2131231722;

  private View view2131231133;

  @UiThread
  public WordOfCommandPopwindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.contentV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.content, "field 'contentV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.box, "method 'boxClick'");
    view2131230944 = view;
    // The debouncing listener suppresses a rapid repeat tap, so one quick double tap does not run
    // boxClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.boxClick();
      }
    });
    // The layout view here and the close view below both call layoutClicl, so tapping either one
    // runs the same code.
    view = Utils.findRequiredView(source, R.id.layout, "method 'layoutClicl'");
    view2131231722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutClicl();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'layoutClicl'");
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutClicl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picV = null;
    target.contentV = null;

    // Listeners are cleared before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture target.
    view2131230944.setOnClickListener(null);
    view2131230944 = null;
    view2131231722.setOnClickListener(null);
    view2131231722 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;

    this.target = null;
  }
}
