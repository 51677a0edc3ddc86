package com.umeng.socialize.media;

/**
 * Stand-in for the Umeng share SDK's QZoneShareContent, which no registry serves: what to share on QQ zone.
 */
public class QZoneShareContent extends BaseShareContent {
}
