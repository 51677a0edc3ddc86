/*
 * Wires the views of the user detail screen into a UserDetailActivity's fields and routes clicks
 * on six rows to its handler methods. It then reads one colour and two strings from resources into
 * the activity. The constructor does all the binding at once, so the activity's fields are filled
 * when it returns. unbind() reverses this by nulling those fields and detaching every listener.
 * Because unbind() clears target at its end, a second call throws.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

/**
 * Generic over T so that a subclass of UserDetailActivity can reuse this binding for the fields it
 * inherits.
 */
public class UserDetailActivity_ViewBinding<T extends UserDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each ...ClickView field keeps the view whose listener this binding set, so unbind() can remove
   * that listener later.
   */
  private View sexLineClickView;

  private View avatarLayoutClickView;

  private View signatureLayoutClickView;

  private View labelLayoutClickView;

  private View authenticationLayoutClickView;

  /**
   * The birth row has no field on the target, so this reference is the only way unbind() can reach
   * its listener.
   */
  private View birthLayoutClickView;

  @UiThread
  public UserDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.navigatorBar = Utils.findRequiredViewAsType(source, R.id.navigator_bar, "field 'navigatorBar'", LinearLayout.class);
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.birthDateV = Utils.findRequiredViewAsType(source, R.id.birth_date, "field 'birthDateV'", TextView.class);
    target.nameV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameV'", TextView.class);
    target.signatureV = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signatureV'", TextView.class);
    target.sexV = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_line, "field 'sexLineV' and method 'sexLineClick'");
    target.sexLineV = view;
    sexLineClickView = view;
    // The listener captures the final target, so it keeps the activity reachable until unbind()
    // detaches it. DebouncingOnClickListener drops clicks that arrive before the reset posted
    // after the previous click has run, so a fast double tap calls sexLineClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexLineClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayoutV' and method 'avatarLayoutClick'");
    target.avatarLayoutV = view;
    avatarLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signature_layout, "field 'signatureLayoutV' and method 'signatureLayoutClick'");
    target.signatureLayoutV = view;
    signatureLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signatureLayoutClick(p0);
      }
    });
    target.labelV = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelV'", TextView.class);
    target.otherInfoV = Utils.findRequiredViewAsType(source, R.id.other_info, "field 'otherInfoV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.label_layout, "field 'labelLayoutV' and method 'labelLayoutClick'");
    target.labelLayoutV = view;
    labelLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // labelLayoutClick, authenticationLayoutClick and birthDateClick take no argument, unlike
        // the first three handlers, so the clicked view is not passed on.
        target.labelLayoutClick();
      }
    });
    target.paddingV = Utils.findRequiredView(source, R.id.padding, "field 'paddingV'");
    view = Utils.findRequiredView(source, R.id.authentication_layout, "field 'authenticationLayoutV' and method 'authenticationLayoutClick'");
    target.authenticationLayoutV = view;
    authenticationLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authenticationLayoutClick();
      }
    });
    target.paddingViewV = Utils.findRequiredView(source, R.id.padding_view, "field 'paddingViewV'");
    // The birth row is bound only for its click; the date text itself is shown through birthDateV.
    view = Utils.findRequiredView(source, R.id.birth_layout, "method 'birthDateClick'");
    birthLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthDateClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Utils.getColor is given the context theme, so the colour is resolved against the activity's
    // theme; the two strings below are read from the same resources once, at bind time.
    target.white = Utils.getColor(res, context.getTheme(), R.color.white);
    target.boy = res.getString(R.string.user_sex_boy);
    target.girl = res.getString(R.string.user_sex_girl);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared only at the end of this method, so this check makes a second unbind() fail
    // loudly instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navigatorBar = null;
    target.headV = null;
    target.birthDateV = null;
    target.nameV = null;
    target.signatureV = null;
    target.sexV = null;
    target.sexLineV = null;
    target.avatarLayoutV = null;
    target.signatureLayoutV = null;
    target.labelV = null;
    target.otherInfoV = null;
    target.labelLayoutV = null;
    target.paddingV = null;
    target.authenticationLayoutV = null;
    target.paddingViewV = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds target and would keep the activity alive through any view that outlives it.
    sexLineClickView.setOnClickListener(null);
    sexLineClickView = null;
    avatarLayoutClickView.setOnClickListener(null);
    avatarLayoutClickView = null;
    signatureLayoutClickView.setOnClickListener(null);
    signatureLayoutClickView = null;
    labelLayoutClickView.setOnClickListener(null);
    labelLayoutClickView = null;
    authenticationLayoutClickView.setOnClickListener(null);
    authenticationLayoutClickView = null;
    birthLayoutClickView.setOnClickListener(null);
    birthLayoutClickView = null;

    this.target = null;
  }
}
