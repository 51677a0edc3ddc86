/*
 * Connects an AllVideoAlbumDataView to its inflated layout. The constructor looks up the pic, name
 * and des views in source, checks each against its field type and stores it in the target. It then
 * finds the item view and attaches a debouncing click listener that calls itemClick. unbind undoes
 * this: it removes the listener and nulls every reference.
 */
package net.duohuo.magappx.video.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class AllVideoAlbumDataView_ViewBinding<T extends AllVideoAlbumDataView> implements Unbinder {

  protected T target;

  /**
   * Keeps the item view so that unbind can later remove its click listener.
   */
  private View view2131231659;

  @UiThread
  public AllVideoAlbumDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.desV = Utils.findRequiredViewAsType(source, R.id.des, "field 'desV'", TextView.class);
    // The item view is needed only for its listener and is not stored on the target.
    view2131231659 = Utils.findRequiredView(source, R.id.item, "method 'itemClick'");
    view2131231659.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemClick();
      }
    });
  }


  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call fails here instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picV = null;
    target.nameV = null;
    target.desV = null;

    view2131231659.setOnClickListener(null);
    view2131231659 = null;

    this.target = null;
  }

}
