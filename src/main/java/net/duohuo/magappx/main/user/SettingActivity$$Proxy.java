/*
 * Fills the three @Inject fields of a SettingActivity from the Ioc container, looked up with the
 * given context, then applies IUtil.touchAlpha to the three views marked @ClickAlpha; both event
 * hooks are empty, so nothing is attached or removed here.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class SettingActivity$$Proxy implements IProxy<SettingActivity> {

    @Override
    public void inject(Context context, SettingActivity injectObj) {
        injectObj.bus = Ioc.get(context, EventBus.class);
        injectObj.db = Ioc.get(context, DhDB.class);
        injectObj.preference = Ioc.get(context, UserPreference.class);
        // These calls read the view fields as they stand when inject runs.
        IUtil.touchAlpha(injectObj.logoutV);
        IUtil.touchAlpha(injectObj.clearCacheV);
        IUtil.touchAlpha(injectObj.headV);
    }

    @Override
    public void unInjectEvent(SettingActivity injectObj) {
    }

    @Override
    public void injectEvent(SettingActivity injectObj) {
    }
}
