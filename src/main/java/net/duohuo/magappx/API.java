/*
 * Holds the server host and one full address per endpoint, grouped in nested classes by area of
 * the app. Each constant is the host plus a path, built when the class loads, so changing the host
 * moves every endpoint. fixUrl turns relative paths found in replies into full addresses on the
 * same host.
 */
package net.duohuo.magappx;

import android.text.TextUtils;

/**
 * The server addresses of the magappx screens, grouped by area.
 */
public class API {

	/**
	 * Has no trailing slash; each path below and fixUrl supply the leading slash.
	 */
	public static final String host = "http://m.app.example";

	/**
	 * Makes a path the server gave into a full address: "/a/b.png" and "a/b.png" both become
	 * host + "/a/b.png"; a full address stays as it is, and null gives "".
	 */
	public static String fixUrl(String url) {
		// Both null and the empty string give the empty string.
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		// Any address starting with either scheme comes back unchanged, whatever host it names.
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		return host + (url.startsWith("/") ? "" : "/") + url;
	}

	/**
	 * Endpoints used across areas: opening a red packet and the global search.
	 */
	public static class Common {
		public static final String openRedPacket = host + "/mag/common/v1/RedPacket/openRedPacket";
		public static final String search = host + "/mag/common/v1/Search/index";
	}

	/**
	 * Deleting an uploaded attachment.
	 */
	public static class Download {
		public static final String delAttachment = host + "/mag/common/v1/Attachment/delAttachment";
	}

	/**
	 * User settings, follow relations, the user home page and user search; userAttention and
	 * userCancelAttention follow and unfollow a user.
	 */
	public static class User {
		public static final String privacy = host + "/mag/user/v1/user/privacy";
		public static final String setHomeVisible = host + "/mag/user/v1/User/setHomeVisible";
		public static final String activityRoleSetting = host + "/mag/user/v1/User/activityRoleSetting";
		public static final String addChildrenAccount = host + "/mag/user/v1/User/addChildrenAccount";
		public static final String listFans = host + "/mag/user/v1/UserRelation/listFans";
		public static final String listFollow = host + "/mag/user/v1/UserRelation/listFollow";
		public static final String userHome = host + "/mag/user/v1/User/userHome";
		public static final String userAttention = host + "/mag/user/v1/User/userAttention";
		public static final String userCancelAttention = host + "/mag/user/v1/User/userCancelAttention";
		public static final String searchUser = host + "/mag/user/v1/UserNotify/searchUser";
	}

	/**
	 * Group chat management; these paths sit under the easemob module and, unlike the other
	 * groups, carry no version segment.
	 */
	public static class Chat {
		public static final String createGroup = host + "/mag/easemob/ChatGroups/createGroup";
		public static final String editOrCreateChatGroup = host + "/mag/easemob/ChatGroups/editOrCreateChatGroup";
		public static final String getGroupAudit = host + "/mag/easemob/ChatGroups/getGroupAudit";
		public static final String removeGroupsUser = host + "/mag/easemob/ChatGroups/removeGroupsUser";
		public static final String dissolutionGroup = host + "/mag/easemob/ChatGroups/dissolutionGroup";
		public static final String reportGroup = host + "/mag/easemob/ChatGroups/reportGroup";
		public static final String listApplyJoinMember = host + "/mag/easemob/ChatGroups/listApplyJoinMember";
		public static final String listChatRoom = host + "/mag/easemob/ChatGroups/listChatRoom";
	}

	/**
	 * The meet module: privacy settings, home, list, like, and reading and saving a member's meet
	 * profile.
	 */
	public static class MemberMakeFriends {
		public static final String savePrivacySet = host + "/mag/meet/v1/Meet/savePrivacySet";
		public static final String meetHome = host + "/mag/meet/v1/Meet/meetHome";
		public static final String meetList = host + "/mag/meet/v1/Meet/meetList";
		public static final String meetLike = host + "/mag/meet/v1/Meet/meetLike";
		public static final String meetInfo = host + "/mag/meet/v1/Meet/meetInfo";
		public static final String saveMeetInfo = host + "/mag/meet/v1/Meet/saveMeetInfo";
	}

	/**
	 * The dating module: its list and liking an entry.
	 */
	public static class MakeFriends {
		public static final String datingList = host + "/mag/dating/v1/Dating/datingList";
		public static final String datingLike = host + "/mag/dating/v1/Dating/datingLike";
	}

	/**
	 * Course detail, payment and comments; Video also has commentAdd and commentList on other
	 * paths, so callers must name the class.
	 */
	public static class Column {
		public static final String courseDetail = host + "/mag/column/v1/column/courseDetail";
		public static final String coursePay = host + "/mag/column/v1/column/coursePay";
		public static final String commentAdd = host + "/mag/column/v1/column/commentAdd";
		public static final String commentList = host + "/mag/column/v1/column/commentList";
	}

	/**
	 * Shops: home, lists, photos, and like and follow with their undo calls.
	 */
	public static class Business {
		public static final String businessHome = host + "/mag/circle/v1/Business/businessHome";
		public static final String businessList = host + "/mag/circle/v1/Business/businessList";
		public static final String allBusiness = host + "/mag/circle/v1/Business/allBusiness";
		public static final String storeList = host + "/mag/circle/v1/Business/storeList";
		public static final String photoList = host + "/mag/circle/v1/Business/photoList";
		public static final String like = host + "/mag/circle/v1/Business/like";
		public static final String cancelLike = host + "/mag/circle/v1/Business/cancelLike";
		public static final String attention = host + "/mag/circle/v1/Business/attention";
		public static final String cancelAttention = host + "/mag/circle/v1/Business/cancelAttention";
	}

	/**
	 * Circle lists and show entries; praiseMember and showMember use the show path though grouped
	 * here.
	 */
	public static class Circle {
		public static final String praiseMember = host + "/mag/circle/v1/show/praiseMember";
		public static final String showMember = host + "/mag/circle/v1/show/showMember";
		public static final String userCircleList = host + "/mag/circle/v1/circle/userCircleList";
		public static final String circleList = host + "/mag/circle/v1/circle/circleList";
		public static final String showView = host + "/mag/circle/v1/show/showView";
	}

	/**
	 * Video search, play count, music, home, albums, detail, payment and comments.
	 */
	public static class Video {
		public static final String videoSearch = host + "/mag/circle/v1/video/videoSearch";
		public static final String videoPlayNumCount = host + "/mag/circle/v1/video/videoPlayNumCount";
		public static final String musicList = host + "/mag/circle/v1/video/musicList";
		public static final String videoHome = host + "/mag/circle/v1/video/videoHome";
		public static final String albumList = host + "/mag/circle/v1/video/albumList";
		public static final String videoDetail = host + "/mag/circle/v1/video/videoDetail";
		public static final String videoPay = host + "/mag/circle/v1/video/videoPay";
		public static final String commentAdd = host + "/mag/circle/v1/video/commentAdd";
		public static final String commentList = host + "/mag/circle/v1/video/commentList";
	}

	/**
	 * Viewing a circle and listing and adding show content.
	 */
	public static class Show {
		public static final String circleView = host + "/mag/circle/v1/show/circleView";
		public static final String contentList = host + "/mag/circle/v1/show/contentList";
		public static final String contentAdd = host + "/mag/circle/v1/show/contentAdd";
	}
}
