/*
 * Holds one timeline or post-list entry as plain fields with getters and setters and no logic of
 * its own. Every value stays exactly as it was set, so whatever parses or builds an entry decides
 * what each field holds.
 */
package net.duohuo.magappx.main.user.model;

import java.util.List;

import net.duohuo.magappx.common.dataview.model.Pic;

/**
 * One piece of content in a user's timeline or post list: a forum thread, a show or a punch card
 * (type), with its pictures, counts and link. A forum thread is known by its tid, the others by
 * their id. The share fields are set by the screen that shares it.
 */
public class FriendDynamicBean {

	/**
	 * pics is public as well as reachable through getPics and setPics, so code may read or replace
	 * the list directly.
	 */
	public List<Pic> pics;
	String id;
	String tid;
	String type;
	String title;
	String link;
	String forumName;
	String videoUrl;
	String click;
	/**
	 * An Integer, unlike the int applaudCount: it can be null, and unboxing a null getCommentCount
	 * result into an int throws, whereas applaudCount starts at 0.
	 */
	Integer commentCount;
	int applaudCount;
	boolean is_applaud;
	boolean top;
	String createTimeStr;
	/**
	 * The four share fields start null and stay so until something sets them.
	 */
	String shareTitle;
	String shareDes;
	String shareLinkurl;
	String sharepicurl;

	public List<Pic> getPics() {
		return pics;
	}

	public void setPics(List<Pic> pics) {
		this.pics = pics;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getForumName() {
		return forumName;
	}

	public void setForumName(String forumName) {
		this.forumName = forumName;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getClick() {
		return click;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public int getApplaudCount() {
		return applaudCount;
	}

	public void setApplaudCount(int applaudCount) {
		this.applaudCount = applaudCount;
	}

	/**
	 * The getter keeps the field's own name, is_applaud(), rather than the isApplaud form; the
	 * setter is setIs_applaud.
	 */
	public boolean is_applaud() {
		return is_applaud;
	}

	public void setIs_applaud(boolean is_applaud) {
		this.is_applaud = is_applaud;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareDes() {
		return shareDes;
	}

	public void setShareDes(String shareDes) {
		this.shareDes = shareDes;
	}

	public String getShareLinkurl() {
		return shareLinkurl;
	}

	public void setShareLinkurl(String shareLinkurl) {
		this.shareLinkurl = shareLinkurl;
	}

	public String getSharepicurl() {
		return sharepicurl;
	}

	public void setSharepicurl(String sharepicurl) {
		this.sharepicurl = sharepicurl;
	}
}
