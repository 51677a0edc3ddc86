/*
 * Binds the views of a card list screen to the fields of a CardlistActivity through ButterKnife,
 * and routes taps on the left and right text tabs to clickTextLeft and clickTextRight. The
 * constructor does all the binding at once against the given source view. unbind undoes it and may
 * run only once: it clears target, so a second call throws.
 */
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;

public class CardlistActivity_ViewBinding<T extends CardlistActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can take the click listener off the left tab again.
   */
  private View textLeftClickView;

  private View textRightClickView;

  @UiThread
  public CardlistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description when the layout
    // lacks the id, so a renamed view fails here rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.text_left, "field 'textLeftV' and method 'clickTextLeft'");
    target.textLeftV = Utils.castView(view, R.id.text_left, "field 'textLeftV'", TextView.class);
    textLeftClickView = view;
    // The debouncing listener ignores taps that follow too quickly on the first, so a quick double
    // tap calls clickTextLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTextLeft();
      }
    });
    target.listLineLeftV = Utils.findRequiredView(source, R.id.list_line_left, "field 'listLineLeftV'");
    view = Utils.findRequiredView(source, R.id.text_right, "field 'textRightV' and method 'clickTextRight'");
    target.textRightV = Utils.castView(view, R.id.text_right, "field 'textRightV'", TextView.class);
    textRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTextRight();
      }
    });
    target.listLineRightV = Utils.findRequiredView(source, R.id.list_line_right, "field 'listLineRightV'");
    target.listV = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listV'", MagListView.class);
    target.columnLayoutV = Utils.findRequiredView(source, R.id.column_layout, "field 'columnLayoutV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textLeftV = null;
    target.listLineLeftV = null;
    target.textRightV = null;
    target.listLineRightV = null;
    target.listV = null;
    target.columnLayoutV = null;

    // The listeners capture target, so they are taken off the views before the references are
    // dropped; otherwise a view would keep the activity reachable.
    textLeftClickView.setOnClickListener(null);
    textLeftClickView = null;
    textRightClickView.setOnClickListener(null);
    textRightClickView = null;

    this.target = null;
  }
}
