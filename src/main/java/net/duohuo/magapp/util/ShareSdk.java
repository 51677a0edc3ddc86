/*
 * Builds share content through the Umeng social SDK and starts a share, either from the SDK's
 * platform panel (share) or straight to one platform (sharePlatform). Both entry points clean up
 * the title and image URL, register the WeChat, WeChat circle, QQ, QZone, SMS and email handlers,
 * and then fill the controller looked up by "com.umeng.share" with a default text and one content
 * object per platform. The SDK result code becomes a success flag that is handed to the optional
 * ShareCompleteCallBack.
 */
package net.duohuo.magapp.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.EmailHandler;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.API;

/**
 * 分享也是操作频繁的组件
 */
public class ShareSdk {

	/**
	 * Opens the share panel. imgurl must not be null, because contains is called on it.
	 */
	public static void share(Activity context, String title,
			String content, String imgurl, String url,final ShareCompleteCallBack completeCallBack) {

		// An empty title becomes the app name, and an empty content then becomes that title.
		if(TextUtils.isEmpty(title)){
			title= context.getResources().getString(R.string.app_name);
		}
		if(TextUtils.isEmpty(content)){
			content = title;
		}
		// Content is cut to its first 20 characters, so a 30-character text keeps indexes 0 to 19.
		if (content.length() > 20) {
			content = content.substring(0, 20);
		}
		// Appends temptime with the current milliseconds, using & when a query already exists:
		// "a.jpg" becomes "a.jpg?temptime=…" and "a.jpg?w=1" becomes "a.jpg?w=1&temptime=…", so
		// each call yields a different image URL.
		if (imgurl.contains("?")) {
			imgurl = imgurl + "&temptime=" + System.currentTimeMillis();
		} else {
			imgurl = imgurl + "?temptime=" + System.currentTimeMillis();
		}
		addWXPlatform(context);
		addQQQZonePlatform(context);
		addSMS();
		addEmail();
		final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		// The default text is title, a space, then the link, for platforms that get no content
		// object of their own below.
		mController.setShareContent(title + " " + url);
		UMImage img = new UMImage(context, imgurl);
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(url);
		weixinContent.setShareMedia(img);
		mController.setShareMedia(weixinContent);
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(content);
		circleMedia.setTitle(title);
		circleMedia.setShareMedia(img);
		circleMedia.setTargetUrl(url);
		mController.setShareMedia(circleMedia);

		// 空间分享，api和通用分享基本一样
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(content);
		qzone.setTargetUrl(url);
		qzone.setTitle(title);
		qzone.setShareMedia(img);
		mController.setShareMedia(qzone);

		//qq 分享
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(content);
		qqShareContent.setTitle(title);
		qqShareContent.setShareMedia(img);
		qqShareContent.setTargetUrl(url);
		mController.setShareMedia(qqShareContent);

		//sina分享
		SinaShareContent sinaContent = new SinaShareContent();
		// Sina gets title and URL joined with no separator, plus the image, but no title field or
		// target URL.
		sinaContent.setShareContent(title+url);
		sinaContent.setShareImage(img);
		mController.setShareMedia(sinaContent);
		// Keeps the RENREN and TENCENT platforms out of the offered choices.
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.TENCENT);
		
		mController.openShare(context, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				// Only code 200 reports success; any other code reports false, and a null callback
				// is skipped.
				if (eCode == 200) {

					if (completeCallBack!=null) {
						completeCallBack.onComplete(platform,true);
					}
				} else {
					if (completeCallBack!=null) {
						completeCallBack.onComplete(platform,false);

					}
				}
			}
		});
	}

	/**
	 * Shares to the media argument without the panel. Content is never truncated here: an empty
	 * title takes content, or the app name if content is empty too.
	 */
	public static void sharePlatform(Activity context, SHARE_MEDIA media,
			String title, String content, String imgurl, String url,
			final ShareCompleteCallBack completeCallBack) {

		if(TextUtils.isEmpty(title)){
			if(!TextUtils.isEmpty(content)){
				title= content;
			}else{
				title= context.getResources().getString(R.string.app_name);
			}
		}
		// The URL is normalised by API.fixUrl before every content object below uses it.
		url = API.fixUrl(url);
		if (imgurl.contains("?")) {
			imgurl = imgurl + "&temptime=" + System.currentTimeMillis();
		} else {
			imgurl = imgurl + "?temptime=" + System.currentTimeMillis();
		}
		// Replaces the caller's content with a fixed prompt for every platform body. This has to
		// come after the title fallback, which still reads the original content.
		content = "点击查看详情";
		addWXPlatform(context);
		addQQQZonePlatform(context);
		addSMS();
		addEmail();
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		mController.setShareContent(title + " " + url);
		UMImage img = new UMImage(context, imgurl);
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(title);
		weixinContent.setTargetUrl(url);
		weixinContent.setShareMedia(img);
		mController.setShareMedia(weixinContent);
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(content);
		circleMedia.setTitle(title);
		circleMedia.setShareMedia(img);
		circleMedia.setTargetUrl(url);
		mController.setShareMedia(circleMedia);

		// 空间分享，api和通用分享基本一样
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(content);
		qzone.setTargetUrl(url);
		qzone.setTitle(title);
		qzone.setShareMedia(img);
		mController.setShareMedia(qzone);

		//qq 分享
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent(content);
		qqShareContent.setTitle(title);
		qqShareContent.setShareMedia(img);
		qqShareContent.setTargetUrl(url);
		mController.setShareMedia(qqShareContent);

		//sina分享
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setShareContent(title+url);
		sinaContent.setShareImage(img);
		mController.setShareMedia(sinaContent);
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, 
				SHARE_MEDIA.TENCENT);
		mController.directShare(context, media, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,
					SocializeEntity entity) {
				if (eCode == 200) {

					if (completeCallBack!=null) {
						completeCallBack.onComplete(platform,true);
					}
				} else {
					if (completeCallBack!=null) {
						completeCallBack.onComplete(platform,false);

					}
				}
			}
		});

	}

	public static void addWXPlatform(Context context) {
		// Both handlers use the same app id and secret from string resources; the second is
		// switched to the circle target by setToCircle(true).
		String appid = context.getString(R.string.share_wx_appid);
		String appSecret = context.getString(R.string.share_wx_appSecret);
		UMWXHandler wxHandler = new UMWXHandler(context, appid, appSecret);
		wxHandler.addToSocialSDK();
		UMWXHandler wxCircleHandler = new UMWXHandler(context, appid, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

	}

	/**
	 * @功能描述 : 添加qq和qq空间平台
	 */
	public static void addQQQZonePlatform(Activity context) {
		// QQ and QZone are registered with one shared app id and key.
		String appId = context.getString(R.string.share_qq_appid);
		String appKey = context.getString(R.string.share_qq_appKey);
		// 添加qq支持
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(context, appId, appKey);
		qqSsoHandler.addToSocialSDK();

		// 添加qzone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(context, appId, appKey);
		qZoneSsoHandler.addToSocialSDK();

	}

	/**
	 * @功能描述 : 添加短信平台
	 */
	private static void addSMS() {
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();
	}

	/**
	 * @功能描述 : 添加邮箱
	 */
	private static void addEmail() {
		EmailHandler emailHandler = new EmailHandler();
		emailHandler.addToSocialSDK();

	}

	/**
	 * Gets the platform that the SDK reported and whether its code was 200; both callers here pass
	 * a non-null Boolean.
	 */
	public interface ShareCompleteCallBack {
		public void onComplete(SHARE_MEDIA platform, Boolean success);
	}

}
