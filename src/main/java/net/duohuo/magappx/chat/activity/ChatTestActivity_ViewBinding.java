/*
 * Connects ChatTestActivity to its layout. The constructor finds the three EditText fields by id
 * and assigns them to the target, then finds each of the eight buttons, keeps it in a field of its
 * own and attaches a listener that forwards the click to the matching handler on the target.
 * unbind reverses these steps and then clears target, so a second call throws
 * IllegalStateException. Each lookup is required and fails when its id is missing from source, so
 * the constructor must run after the layout is in place.
 */
package net.duohuo.magappx.chat.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.magapp.R;

public class ChatTestActivity_ViewBinding<T extends ChatTestActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Each button is held so that unbind can remove the listener attached here.
   */
  private View view2131231829;

  private View view2131232487;

  private View view2131231835;

  private View view2131231333;

  private View view2131231334;

  private View view2131231252;

  private View view2131231207;

  private View view2131232329;

  @UiThread
  public ChatTestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This is a scratch variable reused for each button lookup before the view is copied into its
    // own field.
    View view;
    // The quoted description names the field or method in the exception raised when the id is
    // missing or the view has the wrong type.
    target.useridV = Utils.findRequiredViewAsType(source, R.id.userid, "field 'useridV'", EditText.class);
    target.tokenV = Utils.findRequiredViewAsType(source, R.id.token, "field 'tokenV'", EditText.class);
    target.touseridV = Utils.findRequiredViewAsType(source, R.id.touserid, "field 'touseridV'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'onLogin'");
    view2131231829 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'onSend'");
    view2131232487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout, "method 'onLogout'");
    view2131231835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.extablish, "method 'onExtablish'");
    view2131231333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExtablish();
      }
    });
    view = Utils.findRequiredView(source, R.id.extablish_group, "method 'extablishGroup'");
    view2131231334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extablishGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_all_conversation, "method 'OnDeleteAllConversation'");
    view2131231252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnDeleteAllConversation();
      }
    });
    view = Utils.findRequiredView(source, R.id.conversation_list, "method 'toConversationList'");
    view2131231207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toConversationList();
      }
    });
    view = Utils.findRequiredView(source, R.id.reconnect, "method 'onReconnect'");
    view2131232329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReconnect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind fail loudly instead of calling methods on the views that
    // were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields stops the activity from keeping references to views after
    // unbinding.
    target.useridV = null;
    target.tokenV = null;
    target.touseridV = null;

    // Each listener is removed before its reference is dropped, since after the field is set to
    // null the view can no longer be reached to detach it.
    view2131231829.setOnClickListener(null);
    view2131231829 = null;
    view2131232487.setOnClickListener(null);
    view2131232487 = null;
    view2131231835.setOnClickListener(null);
    view2131231835 = null;
    view2131231333.setOnClickListener(null);
    view2131231333 = null;
    view2131231334.setOnClickListener(null);
    view2131231334 = null;
    view2131231252.setOnClickListener(null);
    view2131231252 = null;
    view2131231207.setOnClickListener(null);
    view2131231207 = null;
    view2131232329.setOnClickListener(null);
    view2131232329 = null;

    // target is set to null last, so that a later unbind hits the guard at the top.
    this.target = null;
  }
}
