/*
 * Wires MeetPairSuccessActivity's picture, box and text field, and its two click handlers, to
 * views found in the source view; Utils.findRequiredView fails when a required id is missing. Both
 * clickable views are kept so unbind can detach their listeners. unbind clears every field it set
 * and then the target, so a second call throws.
 */
package net.duohuo.magappx.membermakefriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

/**
 * Binds the picture, the box and the text field of MeetPairSuccessActivity, and its send and
 * continue handlers.
 */
public class MeetPairSuccessActivity_ViewBinding<T extends MeetPairSuccessActivity> implements Unbinder {
  protected T target;

  private View pairSendMsgView;

  private View ontinuePairView;

  @UiThread
  public MeetPairSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.pairPicV = Utils.findRequiredViewAsType(source, R.id.pair_pic, "field 'pairPicV'", FrescoImageView.class);
    target.pairBoxV = Utils.findRequiredView(source, R.id.pair_box, "field 'pairBoxV'");
    target.pairEditTextV = Utils.findRequiredViewAsType(source, R.id.pair_edit_text, "field 'pairEditTextV'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pair_send_msg, "method 'pairSendMsgClick'");
    pairSendMsgView = view;
    // Butterknife's debouncing listener drops a click that follows too closely on the previous
    // one, so a double tap sends once.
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
    // A null target means unbind already ran; calling it again is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pairPicV = null;
    target.pairBoxV = null;
    target.pairEditTextV = null;

    pairSendMsgView.setOnClickListener(null);
    pairSendMsgView = null;
    ontinuePairView.setOnClickListener(null);
    ontinuePairView = null;

    this.target = null;
  }
}
