/*
 * Binds FriendIndexActivity's fields to layout views and attaches eight click handlers, each
 * through a debouncing listener that calls a method on the target. Six of the clicked views are
 * also stored in target fields, while pair_send_msg and ontinue_pair are bound only for their
 * handlers. Each clicked view is kept in a private field here, so unbind() can remove its listener
 * after setting the ten target fields to null.
 */
package net.duohuo.magappx.membermakefriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.uikit.view.ScrollListView;

public class FriendIndexActivity_ViewBinding<T extends FriendIndexActivity> implements Unbinder {
  protected T target;

  /**
   * Private references to the clickable views. unbind() uses them to detach listeners after the
   * target's fields have been set to null.
   */
  private View pairBoxView;

  private View giftView;

  private View chatView;

  private View likeView;

  private View superlikeView;

  private View editInfoView;

  private View pairSendMsgView;

  private View continuePairView;

  @UiThread
  public FriendIndexActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, and throws if the view is absent or
    // of another type.
    target.listV = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listV'", ScrollListView.class);
    // pair_box is both the pairBoxV field and the onPairBoxClick trigger, so the same view is
    // stored in two places.
    view = Utils.findRequiredView(source, R.id.pair_box, "field 'pairBoxV' and method 'onPairBoxClick'");
    target.pairBoxV = view;
    pairBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPairBoxClick();
      }
    });
    target.pairPicV = Utils.findRequiredViewAsType(source, R.id.pair_pic, "field 'pairPicV'", FrescoImageView.class);
    target.pairEditTextV = Utils.findRequiredViewAsType(source, R.id.pair_edit_text, "field 'pairEditTextV'", EditText.class);
    view = Utils.findRequiredView(source, R.id.gift, "field 'giftV' and method 'giftClick'");
    target.giftV = view;
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat, "field 'chatV' and method 'toChat'");
    target.chatV = view;
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // toChat is the only handler that receives the clicked view; the others take no arguments.
        target.toChat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.like, "field 'likeV' and method 'like'");
    // likeV must be an ImageView, so the generic view found above is cast separately before its
    // listener is set.
    target.likeV = Utils.castView(view, R.id.like, "field 'likeV'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    view = Utils.findRequiredView(source, R.id.superlike, "field 'superlikeV' and method 'superlike'");
    target.superlikeV = view;
    superlikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.superlike();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_info, "field 'editInfoV' and method 'editInfoClick'");
    target.editInfoV = view;
    editInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editInfoClick();
      }
    });
    // menuViewV is bound as a plain View with no listener.
    target.menuViewV = Utils.findRequiredView(source, R.id.menu_view, "field 'menuViewV'");
    // No target field is set for this view; only its click is bound, so unbind() can reach it only
    // through pairSendMsgView.
    view = Utils.findRequiredView(source, R.id.pair_send_msg, "method 'pairSendMsgClick'");
    pairSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pairSendMsgClick();
      }
    });
    // The id ontinue_pair is wired to onContinuePair. Like pair_send_msg, it has no target field.
    view = Utils.findRequiredView(source, R.id.ontinue_pair, "method 'onContinuePair'");
    continuePairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinuePair();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listV = null;
    target.pairBoxV = null;
    target.pairPicV = null;
    target.pairEditTextV = null;
    target.giftV = null;
    target.chatV = null;
    target.likeV = null;
    target.superlikeV = null;
    target.editInfoV = null;
    target.menuViewV = null;

    // Listeners are removed through the saved views because the matching target fields were set to
    // null above. Two of these views never had target fields at all.
    pairBoxView.setOnClickListener(null);
    pairBoxView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    superlikeView.setOnClickListener(null);
    superlikeView = null;
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    pairSendMsgView.setOnClickListener(null);
    pairSendMsgView = null;
    continuePairView.setOnClickListener(null);
    continuePairView = null;

    this.target = null;
  }
}
