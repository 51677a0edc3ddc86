package net.duohuo.magappx;

import android.text.TextUtils;

/**
 * The server addresses of the magappx screens, grouped by area.
 */
public class API {

	public static final String host = "http://m.app.example";

	/**
	 * Makes a path the server gave into a full address: "/a/b.png" and "a/b.png" both become
	 * host + "/a/b.png"; a full address stays as it is, and null gives "".
	 */
	public static String fixUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		if (url.startsWith("http://") || url.startsWith("https://")) {
			return url;
		}
		return host + (url.startsWith("/") ? "" : "/") + url;
	}

	public static class Common {
		public static final String openRedPacket = host + "/mag/common/v1/RedPacket/openRedPacket";
		public static final String search = host + "/mag/common/v1/Search/index";
	}

	public static class Download {
		public static final String delAttachment = host + "/mag/common/v1/Attachment/delAttachment";
	}

	public static class User {
		public static final String privacy = host + "/mag/user/v1/user/privacy";
		public static final String setHomeVisible = host + "/mag/user/v1/User/setHomeVisible";
		public static final String activityRoleSetting = host + "/mag/user/v1/User/activityRoleSetting";
		public static final String addChildrenAccount = host + "/mag/user/v1/User/addChildrenAccount";
		public static final String userHome = host + "/mag/user/v1/User/userHome";
		public static final String userAttention = host + "/mag/user/v1/User/userAttention";
		public static final String userCancelAttention = host + "/mag/user/v1/User/userCancelAttention";
		public static final String searchUser = host + "/mag/user/v1/UserNotify/searchUser";
	}

	public static class Chat {
		public static final String createGroup = host + "/mag/easemob/ChatGroups/createGroup";
		public static final String editOrCreateChatGroup = host + "/mag/easemob/ChatGroups/editOrCreateChatGroup";
		public static final String getGroupAudit = host + "/mag/easemob/ChatGroups/getGroupAudit";
		public static final String removeGroupsUser = host + "/mag/easemob/ChatGroups/removeGroupsUser";
	}

	public static class MemberMakeFriends {
		public static final String savePrivacySet = host + "/mag/meet/v1/Meet/savePrivacySet";
	}

	public static class Video {
		public static final String videoSearch = host + "/mag/circle/v1/video/videoSearch";
		public static final String videoPlayNumCount = host + "/mag/circle/v1/video/videoPlayNumCount";
		public static final String musicList = host + "/mag/circle/v1/video/musicList";
	}
}
