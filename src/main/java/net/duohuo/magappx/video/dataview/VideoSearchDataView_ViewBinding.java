/*
 * Connects a VideoSearchDataView to its layout. The constructor finds seven views in source,
 * checks each against its field type and assigns it to the target. It then makes the item view
 * call layoutClick through a debouncing listener. unbind nulls every field, removes the listener
 * and throws if it is called after a previous unbind.
 */
package net.duohuo.magappx.video.dataview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.SwipeMenuLayout;

public class VideoSearchDataView_ViewBinding<T extends VideoSearchDataView> implements Unbinder {
  protected T target;

  /**
   * Keeps the item view only so that unbind can detach its click listener.
   */
  private View view2131231659;

  @UiThread
  public VideoSearchDataView_ViewBinding(final T target, View source) {
    this.target = target;

    target.swipeMenuLayoutV = Utils.findRequiredViewAsType(source, R.id.swipe_menu_layout, "field 'swipeMenuLayoutV'", SwipeMenuLayout.class);
    target.videoPicBoxv = Utils.findRequiredViewAsType(source, R.id.video_pic_box, "field 'videoPicBoxv'", ViewGroup.class);
    target.picV = Utils.findRequiredViewAsType(source, R.id.pic, "field 'picV'", FrescoImageView.class);
    target.videoTimeV = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTimeV'", TextView.class);
    // title is the only id taken from the core module's R; the rest come from the app module's R
    // imported above.
    target.titleV = Utils.findRequiredViewAsType(source, net.duohuo.core.R.id.title, "field 'titleV'", TextView.class);
    target.sourceV = Utils.findRequiredViewAsType(source, R.id.source, "field 'sourceV'", TextView.class);
    target.viewBoxV = Utils.findRequiredViewAsType(source, R.id.view_box, "field 'viewBoxV'", ViewGroup.class);
    view2131231659 = Utils.findRequiredView(source, R.id.item, "method 'layoutClick'");
    // The debounced listener stops a fast double tap from opening the link twice.
    view2131231659.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeMenuLayoutV = null;
    target.videoPicBoxv = null;
    target.picV = null;
    target.videoTimeV = null;
    target.titleV = null;
    target.sourceV = null;
    target.viewBoxV = null;

    // The listener is removed before the reference is dropped so that a tap after unbinding cannot
    // reach layoutClick on a target whose fields are null.
    view2131231659.setOnClickListener(null);
    view2131231659 = null;

    this.target = null;
  }
}
