package net.duohuo.magappx.common.comp.comment;

import com.alibaba.fastjson.JSONObject;

/**
 * What the comment bar of a page shows: the counts, whether the user applauded, and the
 * addresses and parameter that add or cancel the applause.
 */
public class CommentInfo {

	public boolean isApplaud;
	public boolean showApplaud;
	public boolean showPage;
	public int applaudCount;
	public int commentCount;
	public String commentText;
	public String applaudAddUrl;
	public String applaudCancelUrl;
	public String applaudKey;
	public String applaudValue;
	/**
	 * The page's red packet; "has_red_packet" tells whether there is one.
	 */
	public JSONObject redPacket;

	public boolean isApplaud() {
		return isApplaud;
	}

	public boolean isShowApplaud() {
		return showApplaud;
	}

	public int getApplaudCount() {
		return applaudCount;
	}

	public void setApplaudCount(int applaudCount) {
		this.applaudCount = applaudCount;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getCommentText() {
		return commentText;
	}
}
