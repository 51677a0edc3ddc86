/*
 * Copies the url, encryptAid and filename string extras from the activity's launching Intent into
 * its fields. For each one it uses the camelCase key if the Intent has it, or else the key
 * converted by StrUtil.camel2Underline. The event hooks do nothing.
 */
package net.duohuo.magappx.common.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class FileDownLoadActivity$$Proxy  implements IProxy<FileDownLoadActivity> {
    @Override
    public void inject(Context context, FileDownLoadActivity activity) {
        // If neither form of a key is present, getStringExtra returns null and the field is set to
        // null.
        if (activity.getIntent().hasExtra("url")) {
            activity.url = activity.getIntent().getStringExtra("url");
        }else{
            activity.url = activity.getIntent().getStringExtra(StrUtil.camel2Underline("url"));
        }
        if (activity.getIntent().hasExtra("encryptAid")) {
            activity.encryptAid = activity.getIntent().getStringExtra("encryptAid");
        }else{
            activity.encryptAid = activity.getIntent().getStringExtra(StrUtil.camel2Underline("encryptAid"));
        }
        if (activity.getIntent().hasExtra("filename")) {
            activity.filename = activity.getIntent().getStringExtra("filename");
        }else{
            activity.filename = activity.getIntent().getStringExtra(StrUtil.camel2Underline("filename"));
        }
    }


    /**
     * FileDownLoadActivity has no events to register, so both event hooks are empty.
     */
    @Override
    public void injectEvent(FileDownLoadActivity activity) {

    }

    @Override
    public void unInjectEvent(FileDownLoadActivity activity) {

    }
}
