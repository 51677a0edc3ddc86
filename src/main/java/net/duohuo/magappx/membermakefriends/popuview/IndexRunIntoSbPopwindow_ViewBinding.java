/*
 * Fills IndexRunIntoSbPopwindow's view fields and white color, and wires its text and close clicks
 * to textClick and closeClick. Every lookup uses a required-view helper, so a missing id or wrong
 * widget type fails binding at once. unbind nulls the target's view fields, removes both click
 * listeners and then clears the target, so it can run only once.
 */
package net.duohuo.magappx.membermakefriends.popuview;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class IndexRunIntoSbPopwindow_ViewBinding<T extends IndexRunIntoSbPopwindow> implements Unbinder {
  protected T target;

  private View textView;

  private View closeView;

  @UiThread
  public IndexRunIntoSbPopwindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field and its matching lookups below must agree with the layout ids, or findRequiredView
    // throws with the quoted description.
    target.layoutPopuV = Utils.findRequiredView(source, R.id.layout_popu, "field 'layoutPopuV'");
    target.picV = Utils.findRequiredViewAsType(source, R.id.img, "field 'picV'", ImageView.class);
    // The title and text ids come from the core library's R class rather than the app's.
    target.titleV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleV'", TextView.class);
    target.connectV = Utils.findRequiredViewAsType(source, R.id.connect, "field 'connectV'", TextView.class);
    // One view serves both as the textV field and as the click source. It is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, net.duohuo.core.R.id.text, "field 'textV' and method 'textClick'");
    target.textV = Utils.castView(view, net.duohuo.core.R.id.text, "field 'textV'", TextView.class);
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'closeClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    // The color is resolved through the source view's context so that the theme applies.
    Context context = source.getContext();
    target.white = Utils.getColor(context.getResources(), context.getTheme(), R.color.white);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view fields are nulled. The white int keeps its value after unbind.
    target.layoutPopuV = null;
    target.picV = null;
    target.titleV = null;
    target.connectV = null;
    target.textV = null;

    // Detaching the listeners releases the references back to the popup that the anonymous classes
    // hold.
    textView.setOnClickListener(null);
    textView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
