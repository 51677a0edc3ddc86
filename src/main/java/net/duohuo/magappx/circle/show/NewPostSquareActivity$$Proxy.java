/*
 * Copies the four string extras picurl, linkurl, des and title from the launching intent into the
 * matching fields of NewPostSquareActivity. For each one it reads the extra under the plain key
 * when the intent has it, and otherwise under the key returned by StrUtil.camel2Underline. If
 * neither key is present, getStringExtra yields null and the field is set to null. The two event
 * hooks are empty.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class NewPostSquareActivity$$Proxy implements IProxy<NewPostSquareActivity> {

    @Override
    public void inject(Context context, NewPostSquareActivity activity) {
        // hasExtra picks the key, so a plain-key extra wins even when the converted key is also
        // present.
        if (activity.getIntent().hasExtra("picurl")) {
            activity.picurl = activity.getIntent().getStringExtra("picurl");
        } else {
            activity.picurl = activity.getIntent().getStringExtra(StrUtil.camel2Underline("picurl"));
        }
        if (activity.getIntent().hasExtra("linkurl")) {
            activity.linkurl = activity.getIntent().getStringExtra("linkurl");
        } else {
            activity.linkurl = activity.getIntent().getStringExtra(StrUtil.camel2Underline("linkurl"));
        }
        if (activity.getIntent().hasExtra("des")) {
            activity.des = activity.getIntent().getStringExtra("des");
        } else {
            activity.des = activity.getIntent().getStringExtra(StrUtil.camel2Underline("des"));
        }
        if (activity.getIntent().hasExtra("title")) {
            activity.title = activity.getIntent().getStringExtra("title");
        } else {
            activity.title = activity.getIntent().getStringExtra(StrUtil.camel2Underline("title"));
        }
    }

    /**
     * No event bindings exist for this activity, so there is nothing to attach or detach here.
     */
    @Override
    public void injectEvent(NewPostSquareActivity target) {
    }

    @Override
    public void unInjectEvent(NewPostSquareActivity target) {
    }
}
