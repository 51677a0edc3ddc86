/*
 * Connects a SettingActivity to its inflated views: the constructor looks up each id in source,
 * stores the views in the activity's fields and attaches click listeners that call the activity's
 * handler methods. Each clickable view is also kept in a private field so unbind can detach its
 * listener later. unbind clears the activity's view fields, the listeners and the target, and a
 * second call throws IllegalStateException. The handlers can only fire once the constructor has
 * finished.
 */
package net.duohuo.magappx.main.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set to null by unbind; the check at the top of unbind relies on that null to detect a repeated
   * call.
   */
  protected T target;

  /**
   * There is one field per view that gets a listener, fifteen in all, kept only so unbind can call
   * setOnClickListener(null) on each.
   */
  private View clearCacheClickView;

  private View avatarLayoutClickView;

  private View logoutClickView;

  private View clearChatrecordClickView;

  private View browseRecordsClickView;

  private View protectEyeClickView;

  private View cleanExitClickView;

  private View settingFontClickView;

  private View aboutLayoutClickView;

  private View cooperationLayoutClickView;

  private View privacySettingLayoutClickView;

  private View userPrivacyLayoutClickView;

  private View userAgreeLayoutClickView;

  private View accountSecurityLayoutClickView;

  private View infoAlertLayoutClickView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each lookup whose result also needs a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
    // missing or the view has another type, so a layout without these ids fails here rather than
    // at first use.
    target.cacheSizeV = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSizeV'", TextView.class);
    target.versionV = Utils.findRequiredViewAsType(source, R.id.version, "field 'versionV'", TextView.class);
    // The description names both the field and the method, so the error message points at both
    // bindings if R.id.clear_cache is absent.
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCacheV' and method 'clearCacheClick'");
    target.clearCacheV = view;
    clearCacheClickView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
    // main thread, has run. Its flag is shared by every such listener, so one click briefly blocks
    // the other rows as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through because clearCacheClick takes a View; the handlers
        // without parameters get nothing.
        target.clearCacheClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_layout, "field 'avatarLayoutV' and method 'avatarLayoutClick'");
    target.avatarLayoutV = view;
    avatarLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "field 'logoutV' and method 'logoutClick'");
    target.logoutV = view;
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutClick();
      }
    });
    // Field only, with no click handler.
    target.loginLayoutV = Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayoutV'");
    view = Utils.findRequiredView(source, R.id.chat_record_item, "field 'chatRecordV' and method 'clearChatrecordClick'");
    target.chatRecordV = view;
    clearChatrecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearChatrecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.browse_records, "field 'browseRecordsView' and method 'browseRecordsClick'");
    target.browseRecordsView = view;
    browseRecordsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.browseRecordsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.protect_eye, "field 'protectEyeV' and method 'protectEyeClick'");
    // The view is first found as a plain View, then castView checks that it is a ToggleButton; the
    // listener goes on the same object.
    target.protectEyeV = Utils.castView(view, R.id.protect_eye, "field 'protectEyeV'", ToggleButton.class);
    protectEyeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protectEyeClick();
      }
    });
    // Bound without a listener, so it has no entry among the listener fields.
    target.headV = Utils.findRequiredViewAsType(source, R.id.head, "field 'headV'", FrescoImageView.class);
    target.lineV = Utils.findRequiredView(source, R.id.line, "field 'lineV'");
    view = Utils.findRequiredView(source, R.id.clean_exit, "field 'cleanExitV' and method 'cleanExitClick'");
    target.cleanExitV = Utils.castView(view, R.id.clean_exit, "field 'cleanExitV'", TextView.class);
    cleanExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanExitClick();
      }
    });
    // From here on the views are bound only for their click methods, and the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.setting_font, "method 'settingFontClick'");
    settingFontClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingFontClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_layout, "method 'aboutLayoutClick'");
    aboutLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cooperation_layout, "method 'cooperationLayoutClick'");
    cooperationLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cooperationLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_settinglayout, "method 'privacySettingLayoutClick'");
    privacySettingLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacySettingLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_privacy_layout, "method 'userPrivacyLayoutClick'");
    userPrivacyLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userPrivacyLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agree_layout, "method 'userAgreeLayoutClick'");
    userAgreeLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgreeLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_securitylayout, "method 'accountSecurityLayoutClick'");
    accountSecurityLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.accountSecurityLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_alertlayout, "method 'infoAlertLayoutClick'");
    infoAlertLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoAlertLayoutClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the twelve view fields the constructor assigned, so the activity no longer refers to
    // the view tree.
    target.cacheSizeV = null;
    target.versionV = null;
    target.clearCacheV = null;
    target.avatarLayoutV = null;
    target.logoutV = null;
    target.loginLayoutV = null;
    target.chatRecordV = null;
    target.browseRecordsView = null;
    target.protectEyeV = null;
    target.headV = null;
    target.lineV = null;
    target.cleanExitV = null;

    // Detaches each listener before dropping the reference, so a later click cannot reach the
    // activity's handlers.
    clearCacheClickView.setOnClickListener(null);
    clearCacheClickView = null;
    avatarLayoutClickView.setOnClickListener(null);
    avatarLayoutClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    clearChatrecordClickView.setOnClickListener(null);
    clearChatrecordClickView = null;
    browseRecordsClickView.setOnClickListener(null);
    browseRecordsClickView = null;
    protectEyeClickView.setOnClickListener(null);
    protectEyeClickView = null;
    cleanExitClickView.setOnClickListener(null);
    cleanExitClickView = null;
    settingFontClickView.setOnClickListener(null);
    settingFontClickView = null;
    aboutLayoutClickView.setOnClickListener(null);
    aboutLayoutClickView = null;
    cooperationLayoutClickView.setOnClickListener(null);
    cooperationLayoutClickView = null;
    userPrivacyLayoutClickView.setOnClickListener(null);
    userPrivacyLayoutClickView = null;
    userAgreeLayoutClickView.setOnClickListener(null);
    userAgreeLayoutClickView = null;
    privacySettingLayoutClickView.setOnClickListener(null);
    privacySettingLayoutClickView = null;
    accountSecurityLayoutClickView.setOnClickListener(null);
    accountSecurityLayoutClickView = null;
    infoAlertLayoutClickView.setOnClickListener(null);
    infoAlertLayoutClickView = null;

    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
