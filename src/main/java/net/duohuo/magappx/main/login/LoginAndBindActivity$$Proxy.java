/*
 * Fills a LoginAndBindActivity from its launching intent. inject applies IUtil.touchAlpha to the
 * five views marked @ClickAlpha, then copies the openid, accessToken and qqWx string extras into
 * the activity's fields. The event hooks are empty.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class LoginAndBindActivity$$Proxy implements IProxy<LoginAndBindActivity> {
  public void inject(Context _context, final LoginAndBindActivity _target) {
    IUtil.touchAlpha(_target.passwordShowOrHide);
    IUtil.touchAlpha(_target.phoneClearV);
    IUtil.touchAlpha(_target.loginV);
    IUtil.touchAlpha(_target.loginBindV);
    IUtil.touchAlpha(_target.nameClearV);
    // Each extra is read under its camelCase name if present, and otherwise under the name
    // camel2Underline derives, so callers may use either key form.
    if(_target.getIntent().hasExtra("openid")) {
      _target.openid = _target.getIntent().getStringExtra("openid");
    }
    else{
      _target.openid = _target.getIntent().getStringExtra(StrUtil.camel2Underline("openid"));
    }
    if(_target.getIntent().hasExtra("accessToken")) {
      _target.accessToken = _target.getIntent().getStringExtra("accessToken");
    }
    else{
      _target.accessToken = _target.getIntent().getStringExtra(StrUtil.camel2Underline("accessToken"));
    }
    if(_target.getIntent().hasExtra("qqWx")) {
      _target.qqWx = _target.getIntent().getStringExtra("qqWx");
    }
    else{
      _target.qqWx = _target.getIntent().getStringExtra(StrUtil.camel2Underline("qqWx"));
    }
    // A missing or empty qqWx becomes the literal qqWx, the same default declared on the field's
    // annotation.
    if(_target.qqWx==null || _target.qqWx.length() == 0){
      _target.qqWx = "qqWx";
    }
  }

  public void injectEvent(final LoginAndBindActivity _target) {
  }

  public void unInjectEvent(final LoginAndBindActivity _target) {
  }
}
