package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for the Umeng share SDK's WeiXinShareContent, which no registry serves: what to share on
 * WeChat, to a chat.
 */
public class WeiXinShareContent extends BaseShareContent {
}
