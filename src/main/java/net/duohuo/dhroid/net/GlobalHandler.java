package net.duohuo.dhroid.net;

import android.content.Context;

/**
 * 网络请求的全局处理集合类，如处理请求的报错
 * 
 * 
 */
public class GlobalHandler {
    /**
     * 请求错误处理
     * 
     * @param context
     * @param response
     */
    public void onError(Context context, Response response) {

    }

    /**
     * 请求后台UI处理
     * 
     * @param context
     * @param response
     * @param pressent
     */
    public void doInUI(Context context, Response response, Integer pressent) {

    }

    /**
     * 请求后台处理
     * 
     * @param context
     * @param response
     */
    public void doInBg(Context context, Response response) {

    }

}
