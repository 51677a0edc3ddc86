/*
 * Fills VideoPlayFullScreenActivity's four string fields from the activity's own intent. For each
 * field the camelCase extra key wins, and only when it is absent is the key from
 * StrUtil.camel2Underline tried; if neither exists, getStringExtra leaves the field null. The
 * event hooks do nothing.
 */
package net.duohuo.magappx.video;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class VideoPlayFullScreenActivity$$Proxy implements IProxy<VideoPlayFullScreenActivity> {
	@Override
	public void inject(Context context, final VideoPlayFullScreenActivity activityTarget) {
		if(activityTarget.getIntent().hasExtra("picPath")){
			activityTarget.picPath = activityTarget.getIntent().getStringExtra("picPath");
		}else{
			activityTarget.picPath = activityTarget.getIntent().getStringExtra(StrUtil.camel2Underline("picPath"));
		}
		if(activityTarget.getIntent().hasExtra("videoPath")){
			activityTarget.videoPath = activityTarget.getIntent().getStringExtra("videoPath");
		}else{
			activityTarget.videoPath = activityTarget.getIntent().getStringExtra(StrUtil.camel2Underline("videoPath"));
		}
		if(activityTarget.getIntent().hasExtra("videoPross")){
			activityTarget.videoPross = activityTarget.getIntent().getStringExtra("videoPross");
		}else{
			activityTarget.videoPross = activityTarget.getIntent().getStringExtra(StrUtil.camel2Underline("videoPross"));
		}
		// Only videoPross gets a fallback: a missing or empty value becomes "0", so later number
		// parsing of it sees a digit string, not null.
		if(activityTarget.videoPross == null || activityTarget.videoPross.length()==0){
            activityTarget.videoPross = "0";
		}
		if(activityTarget.getIntent().hasExtra("contentId")){
			activityTarget.contentId = activityTarget.getIntent().getStringExtra("contentId");
		}else{
			activityTarget.contentId = activityTarget.getIntent().getStringExtra(StrUtil.camel2Underline("contentId"));
		}
	}
	@Override
	public void injectEvent(VideoPlayFullScreenActivity activityTarget) {
	}
	@Override
	public void unInjectEvent(VideoPlayFullScreenActivity activityTarget) {
	}
}
