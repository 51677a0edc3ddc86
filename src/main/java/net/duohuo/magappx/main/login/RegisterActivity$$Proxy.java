/*
 * Copies the launching intent's string extras into a RegisterActivity's fields and applies
 * IUtil.touchAlpha to its name-clear and register views. Each field is read under its own key
 * first and, only when that key is absent, under the key produced by StrUtil.camel2Underline. type
 * and accountType then fall back to "register" and "loginAccount" when the value read is null or
 * empty, and the other fields keep whatever was read, null included. Both event hooks are empty.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class RegisterActivity$$Proxy implements IProxy<RegisterActivity> {

    @Override
    public void injectEvent(RegisterActivity t) {
    }

    @Override
    public void inject(Context context, RegisterActivity t) {
		IUtil.touchAlpha(t.nameClearV);
		IUtil.touchAlpha(t.registerV);
		// hasExtra tests the key, not the value, so an extra stored under the exact key with a
		// null value stays null and the converted key is not tried.
		if(t.getIntent().hasExtra("type")) {
		   t.type = t.getIntent().getStringExtra("type");
		} else {
		   t.type = t.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
		} 
		// Example: an intent with no type extra under either key leaves type null here, so it
		// becomes "register", which onRegister later sends as the type parameter.
		if(t.type == null || t.type.length() == 0) {
		    t.type = "register";
		} 
		if(t.getIntent().hasExtra("security_code")) {
		   t.security_code = t.getIntent().getStringExtra("security_code");
		} else {
		   t.security_code = t.getIntent().getStringExtra(StrUtil.camel2Underline("security_code"));
		} 
		if(t.getIntent().hasExtra("accountType")) {
		   t.accountType = t.getIntent().getStringExtra("accountType");
		} else {
		   t.accountType = t.getIntent().getStringExtra(StrUtil.camel2Underline("accountType"));
		} 
		if(t.accountType == null || t.accountType.length() == 0) {
		    t.accountType = "loginAccount";
		} 
		// openid, code, name, heardUrl, accessToken, phone and security_code get no fallback in
		// this method and can stay null.
		if(t.getIntent().hasExtra("openid")) {
		   t.openid = t.getIntent().getStringExtra("openid");
		} else {
		   t.openid = t.getIntent().getStringExtra(StrUtil.camel2Underline("openid"));
		} 
		if(t.getIntent().hasExtra("code")) {
		   t.code = t.getIntent().getStringExtra("code");
		} else {
		   t.code = t.getIntent().getStringExtra(StrUtil.camel2Underline("code"));
		} 
		if(t.getIntent().hasExtra("name")) {
		   t.name = t.getIntent().getStringExtra("name");
		} else {
		   t.name = t.getIntent().getStringExtra(StrUtil.camel2Underline("name"));
		} 
		if(t.getIntent().hasExtra("heardUrl")) {
		   t.heardUrl = t.getIntent().getStringExtra("heardUrl");
		} else {
		   t.heardUrl = t.getIntent().getStringExtra(StrUtil.camel2Underline("heardUrl"));
		} 
		if(t.getIntent().hasExtra("accessToken")) {
		   t.accessToken = t.getIntent().getStringExtra("accessToken");
		} else {
		   t.accessToken = t.getIntent().getStringExtra(StrUtil.camel2Underline("accessToken"));
		} 
		if(t.getIntent().hasExtra("phone")) {
		   t.phone = t.getIntent().getStringExtra("phone");
		} else {
		   t.phone = t.getIntent().getStringExtra(StrUtil.camel2Underline("phone"));
		} 
    }

    @Override
    public void unInjectEvent(RegisterActivity t) {
    }
}
