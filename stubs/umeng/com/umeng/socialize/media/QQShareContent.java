package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's QQShareContent, which no registry serves: what to share on QQ.
 */
public class QQShareContent extends BaseShareContent {
}
