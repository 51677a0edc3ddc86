/*
 * Fills MeetMatchingPopwindow's picture, box and edit-text fields, and wires the send and continue
 * buttons to pairSendMsgClick and ontinuePairClick. Lookups use the required-view helpers, so a
 * missing id or mismatched widget type fails binding. unbind clears the fields and listeners and
 * then the target, and a second call throws.
 */
package net.duohuo.magappx.membermakefriends.popuview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class MeetMatchingPopwindow_ViewBinding<T extends MeetMatchingPopwindow> implements Unbinder {
  protected T target;

  private View pairSendMsgView;

  private View ontinuePairView;

  @UiThread
  public MeetMatchingPopwindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The picture view must be a FrescoImageView, because pairView calls loadView on it.
    target.pairPicV = Utils.findRequiredViewAsType(source, R.id.pair_pic, "field 'pairPicV'", FrescoImageView.class);
    target.pairBoxV = Utils.findRequiredView(source, R.id.pair_box, "field 'pairBoxV'");
    target.pairEditTextV = Utils.findRequiredViewAsType(source, R.id.pair_edit_text, "field 'pairEditTextV'", EditText.class);
    // Only the two buttons are kept in this class's fields, since unbind must detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.pair_send_msg, "method 'pairSendMsgClick'");
    pairSendMsgView = view;
    // Debounced so a double tap does not send the same message twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pairSendMsgClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ontinue_pair, "method 'ontinuePairClick'");
    ontinuePairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontinuePairClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target means unbind has already run, so the call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pairPicV = null;
    target.pairBoxV = null;
    target.pairEditTextV = null;

    // Removing the listeners drops the anonymous classes' references to the popup.
    pairSendMsgView.setOnClickListener(null);
    pairSendMsgView = null;
    ontinuePairView.setOnClickListener(null);
    ontinuePairView = null;

    this.target = null;
  }
}
