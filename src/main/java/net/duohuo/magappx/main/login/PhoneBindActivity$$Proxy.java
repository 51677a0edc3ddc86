/*
 * Sets up a PhoneBindActivity before it is used. It fetches the event bus from Ioc and applies the
 * touch-alpha effect to four clickable views. It then copies the type, value and key extras from
 * the launching Intent.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class PhoneBindActivity$$Proxy implements IProxy<PhoneBindActivity> {

	@Override
	public void inject(Context context, PhoneBindActivity target) {
		target.bus=Ioc.get(context, net.duohuo.core.eventbus.EventBus.class);
		//设置点击透明效果
		IUtil.touchAlpha(target.phoneClearV);
		IUtil.touchAlpha(target.codeClearV);
		IUtil.touchAlpha(target.loginV);
		IUtil.touchAlpha(target.codeGetV);
		//配置参数
		if (target.getIntent().hasExtra("type")) {

			target.type = target.getIntent().getStringExtra("type");
		} else {
			target.type = target.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
		}

		if (target.getIntent().hasExtra("value")) {

			target.value = target.getIntent().getStringExtra("value");
		} else {
			target.value = target.getIntent().getStringExtra(StrUtil.camel2Underline("value"));
		}

		if (target.getIntent().hasExtra("key")) {

			target.key = target.getIntent().getStringExtra("key");
		} else {
			target.key = target.getIntent().getStringExtra(StrUtil.camel2Underline("key"));
		}

	}

	@Override
	public void unInjectEvent(PhoneBindActivity target) {
	}

	@Override
	public void injectEvent(PhoneBindActivity target) {

	}

}
