/*
 * Binds the three four-element view arrays of an IndexSearchDataView and routes debounced clicks
 * on the fifth tile to moreViewClick. The arrays are filled in id order, so index i in picBoxV,
 * imageView and textView always refers to the same tile. Only the fifth tile gets a listener here,
 * and it is the only view this binding keeps privately. The per-tile listeners are set later by
 * bindView.
 */
package net.duohuo.magappx.more.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class IndexSearchDataView_ViewBinding<T extends IndexSearchDataView> implements Unbinder {
  protected T target;

  private View picBox5V;

  @UiThread
  public IndexSearchDataView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: a layout without pic_box5 fails here with this description.
    view = Utils.findRequiredView(source, R.id.pic_box5, "method 'moreViewClick'");
    picBox5V = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreViewClick();
      }
    });
    // The order of the ids fixes the array indices. Box 1 is index 0, and this must match pic1 and
    // name1 so bindView's loop pairs the right image and title.
    target.picBoxV = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.pic_box1, "field 'picBoxV'"), 
        Utils.findRequiredView(source, R.id.pic_box2, "field 'picBoxV'"), 
        Utils.findRequiredView(source, R.id.pic_box3, "field 'picBoxV'"), 
        Utils.findRequiredView(source, R.id.pic_box4, "field 'picBoxV'"));
    // Each lookup also checks the view's type, so a view that is not a FrescoImageView fails here
    // rather than in bindView.
    target.imageView = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.pic1, "field 'imageView'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pic2, "field 'imageView'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pic3, "field 'imageView'", FrescoImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.pic4, "field 'imageView'", FrescoImageView.class));
    target.textView = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.name1, "field 'textView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.name2, "field 'textView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.name3, "field 'textView'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.name4, "field 'textView'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picBoxV = null;
    target.imageView = null;
    target.textView = null;

    // Only the fifth tile's listener is removed here. Listeners on tiles one to four were set by
    // bindView and stay attached.
    picBox5V.setOnClickListener(null);
    picBox5V = null;

    this.target = null;
  }
}
