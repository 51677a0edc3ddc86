/*
 * Connects FriendIndexPopupWindow's six clickable views to its handler methods, and runs when that
 * class calls ButterKnife.bind. Each view is looked up in the inflated content with
 * findRequiredView, which fails binding if the id is missing. The view then gets a
 * DebouncingOnClickListener that calls the matching method, and top and cancel both map to
 * onCancel. The view references are kept only so unbind can detach the listeners again.
 */
package net.duohuo.magappx.membermakefriends.popuview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class FriendIndexPopupWindow_ViewBinding<T extends FriendIndexPopupWindow> implements Unbinder {
  protected T target;

  /**
   * Each of these view fields holds a bound view until unbind clears it.
   */
  private View shareCardView;

  private View shareChatView;

  private View wordOfCommandView;

  private View reportView;

  private View cancelView;

  private View topView;

  @UiThread
  public FriendIndexPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_card, "method 'onCard'");
    shareCardView = view;
    // ButterKnife's debouncing listener suppresses a second click posted in the same frame, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_chat, "method 'onChat'");
    shareChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.word_of_command, "method 'onCommand'");
    wordOfCommandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommand();
      }
    });
    view = Utils.findRequiredView(source, R.id.report, "method 'onReport'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // This id comes from the core library's R class rather than the app's, yet it is looked up in
    // the same inflated content.
    view = Utils.findRequiredView(source, net.duohuo.core.R.id.top, "method 'onCancel'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or unbind after clearing, throws here instead of failing on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener drops the view's reference back to the popup before the field is
    // cleared.
    shareCardView.setOnClickListener(null);
    shareCardView = null;
    shareChatView.setOnClickListener(null);
    shareChatView = null;
    wordOfCommandView.setOnClickListener(null);
    wordOfCommandView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    topView.setOnClickListener(null);
    topView = null;

    // Clearing the target last marks the binding as used, which the check at the top relies on.
    this.target = null;
  }
}
