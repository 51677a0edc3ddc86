package net.duohuo.magapp.hiyili.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信窗口监听
 *
 */
public class WXEntryActivity extends WXCallbackActivity {
}
