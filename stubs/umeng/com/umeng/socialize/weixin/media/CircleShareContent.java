package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for the Umeng share SDK's CircleShareContent, which no registry serves: what to share on
 * WeChat, to the moments.
 */
public class CircleShareContent extends BaseShareContent {
}
