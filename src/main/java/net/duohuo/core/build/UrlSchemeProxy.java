/*
 * Resolves string route keys to screen classes and builds explicit launch intents for activities.
 * A static initializer fills two lookup tables the first time the class is loaded. One maps keys
 * to activity classes and the other maps keys to fragment classes; urlToActivity and urlToFragment
 * read them back. For direct navigation, each static factory takes a Context and returns a new
 * nested builder, and that builder's constructor creates an Intent aimed at one activity class.
 * Callers chain the builder's named setters, which skip null and store the value's toString() as a
 * string extra, then finish with go() or goForResult(int), which hand the intent to the platform.
 */
package net.duohuo.core.build;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.magappx.chat.activity.ChatApplyActivity;
import net.duohuo.magappx.chat.activity.CommunityAssistantActivity;
import net.duohuo.magappx.chat.activity.CommunityInfoActivity;
import net.duohuo.magappx.chat.activity.FansActivity;
import net.duohuo.magappx.chat.activity.FollowsActivity;
import net.duohuo.magappx.chat.activity.LetterChatActivity;
import net.duohuo.magappx.chat.activity.NearByActivity;
import net.duohuo.magappx.chat.activity.OnSiteLetterActivity;
import net.duohuo.magappx.chat.activity.ResentVisitActivity;
import net.duohuo.magappx.chat.activity.SearchPeopleActivity;
import net.duohuo.magappx.chat.activity.SearchPeopleIndexActivity;
import net.duohuo.magappx.chat.activity.SendApplyActivity;
import net.duohuo.magappx.chat.activity.ServiceChatActivity;
import net.duohuo.magappx.chat.activity.SystemNotifyActivity;
import net.duohuo.magappx.chat.activity.SystemRemindActivity;
import net.duohuo.magappx.chat.activity.group.AtGroupMemberListActivity;
import net.duohuo.magappx.chat.activity.group.ChatRoomListActivity;
import net.duohuo.magappx.chat.activity.group.CreateGroupActivity;
import net.duohuo.magappx.chat.activity.group.GroupAddApplyActivity;
import net.duohuo.magappx.chat.activity.group.GroupAnnouncementActivity;
import net.duohuo.magappx.chat.activity.group.GroupAnnouncementEditActivity;
import net.duohuo.magappx.chat.activity.group.GroupBlackListActivity;
import net.duohuo.magappx.chat.activity.group.GroupChatHomePageActivity;
import net.duohuo.magappx.chat.activity.group.GroupInfoCheckActivity;
import net.duohuo.magappx.chat.activity.group.GroupInforUpdateActivity;
import net.duohuo.magappx.chat.activity.group.GroupListActivity;
import net.duohuo.magappx.chat.activity.group.GroupMemberActivity;
import net.duohuo.magappx.chat.activity.group.GroupQRcodeActivity;
import net.duohuo.magappx.chat.activity.group.GroupShareQRActivity;
import net.duohuo.magappx.chat.activity.group.JoinGroupApplysActivity;
import net.duohuo.magappx.chat.fragment.MessageFromIconFragment;
import net.duohuo.magappx.chat.fragment.NearByFragment;
import net.duohuo.magappx.circle.business.AllBusinessActivity;
import net.duohuo.magappx.circle.business.AllCouponActivity;
import net.duohuo.magappx.circle.business.BusinessCircleActivity;
import net.duohuo.magappx.circle.business.BusinessHomepageActivity;
import net.duohuo.magappx.circle.business.BusinessInfoActivity;
import net.duohuo.magappx.circle.business.BusinessListActivity;
import net.duohuo.magappx.circle.business.BusinessMemberActivity;
import net.duohuo.magappx.circle.business.PhotoShopActivity;
import net.duohuo.magappx.circle.circle.CircleFragmentTree;
import net.duohuo.magappx.circle.circle.CircleSortActivity;
import net.duohuo.magappx.circle.circle.ClassifyAdditionActivity;
import net.duohuo.magappx.circle.circle.PraiseMemberActivity;
import net.duohuo.magappx.circle.circle.RecommendActivity;
import net.duohuo.magappx.circle.circle.SearchActivity;
import net.duohuo.magappx.circle.circle.ShowAllCircleActivity;
import net.duohuo.magappx.circle.clockin.ClockInContentDetailActivity;
import net.duohuo.magappx.circle.clockin.ClockInRemindActivity;
import net.duohuo.magappx.circle.clockin.ClockInTaskActivity;
import net.duohuo.magappx.circle.clockin.ClockinActivity;
import net.duohuo.magappx.circle.clockin.FinishListActivity;
import net.duohuo.magappx.circle.clockin.RankListActivtiy;
import net.duohuo.magappx.circle.clockin.RecordActivity;
import net.duohuo.magappx.circle.clockin.TaskDetailsActivity;
import net.duohuo.magappx.circle.forum.FilterActivity;
import net.duohuo.magappx.circle.forum.ForumColumnFragment;
import net.duohuo.magappx.circle.forum.ForumListFragment;
import net.duohuo.magappx.circle.forum.ForumMultipleFragment;
import net.duohuo.magappx.circle.forum.ForumStyleListActivity;
import net.duohuo.magappx.circle.forum.ForumStyleListFragment;
import net.duohuo.magappx.circle.forum.ForumTopListFragment;
import net.duohuo.magappx.circle.forum.ThreadInfoActivity;
import net.duohuo.magappx.circle.forum.ThreadMemberActivity;
import net.duohuo.magappx.circle.forum.ThreadPostActivity;
import net.duohuo.magappx.circle.forum.ThreadSortActivity;
import net.duohuo.magappx.circle.show.AllTopicSearchActivity;
import net.duohuo.magappx.circle.show.AnimateListActivity;
import net.duohuo.magappx.circle.show.LongContentPostAcitivity;
import net.duohuo.magappx.circle.show.LookPictureActivity;
import net.duohuo.magappx.circle.show.NewPostSquareActivity;
import net.duohuo.magappx.circle.show.RecommendTopicListActivity;
import net.duohuo.magappx.circle.show.SearchTopicActivity;
import net.duohuo.magappx.circle.show.ShareCardActivity;
import net.duohuo.magappx.circle.show.ShowAllTopicActivity;
import net.duohuo.magappx.circle.show.ShowAllTopicsActivity;
import net.duohuo.magappx.circle.show.ShowDetailActivity;
import net.duohuo.magappx.circle.show.ShowFragment;
import net.duohuo.magappx.circle.show.ShowHotListActivity;
import net.duohuo.magappx.circle.show.ShowInfoActivity;
import net.duohuo.magappx.circle.show.ShowListActivity;
import net.duohuo.magappx.circle.show.ShowMemberActivity;
import net.duohuo.magappx.circle.show.ShowMultipleFragment;
import net.duohuo.magappx.circle.show.ShowPostActivity;
import net.duohuo.magappx.circle.show.ShowStaggeredVideoFragment;
import net.duohuo.magappx.circle.show.ShowStaggeredVideoListFragment;
import net.duohuo.magappx.circle.show.ShowTopicContentFragment;
import net.duohuo.magappx.circle.show.ShowTopicContentListActivity;
import net.duohuo.magappx.circle.show.TopicListNewActivity;
import net.duohuo.magappx.circle.show.TopicListNewFragment;
import net.duohuo.magappx.circle.xinyuegou.XinyuegouListAcitivity;
import net.duohuo.magappx.common.activity.AtFansActivity;
import net.duohuo.magappx.common.activity.CommentActivity;
import net.duohuo.magappx.common.activity.ErrorActivity;
import net.duohuo.magappx.common.activity.JsCallNativeShareCardActivity;
import net.duohuo.magappx.common.activity.RollingNoticeActivity;
import net.duohuo.uikit.picpick.ImageZoomActivity;
import net.duohuo.uikit.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.find.AllFindActivity;
import net.duohuo.magappx.find.AllFindActivityFragment;
import net.duohuo.magappx.find.ToolsActivity;
import net.duohuo.magappx.find.UserToolActivity;
import net.duohuo.magappx.info.ChanelListFragment;
import net.duohuo.magappx.info.InfoListFragment;
import net.duohuo.magappx.info.InforStaggeredFragment;
import net.duohuo.magappx.info.SubjectListFragment;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.login.AddAccountLoginActivity;
import net.duohuo.magappx.main.login.ChangePasswordActivity;
import net.duohuo.magappx.main.login.LoginActivity;
import net.duohuo.magappx.main.login.PhoneBindActivity;
import net.duohuo.magappx.main.login.QQBindActivity;
import net.duohuo.magappx.main.login.RegisterPhoneActivity;
import net.duohuo.magappx.main.login.WxBindActivity;
import net.duohuo.magappx.main.user.AccountManageActivity;
import net.duohuo.magappx.main.user.AccountSecurityActivity;
import net.duohuo.magappx.main.user.BrowseRecordsActivity;
import net.duohuo.magappx.main.user.CardPackageActivity;
import net.duohuo.magappx.main.user.CardRecordActivity;
import net.duohuo.magappx.main.user.CardlistActivity;
import net.duohuo.magappx.main.user.ChangePhoneActivity;
import net.duohuo.magappx.main.user.ContactsListActivity;
import net.duohuo.magappx.main.user.DraftBoxActivity;
import net.duohuo.magappx.main.user.FriendDynamicActivity;
import net.duohuo.magappx.main.user.InfoNotificationActivity;
import net.duohuo.magappx.main.user.InterestSearchUserActivity;
import net.duohuo.magappx.main.user.LabelSearchUserActivity;
import net.duohuo.magappx.main.user.MemberListActivity;
import net.duohuo.magappx.main.user.MerchantHomeActivity;
import net.duohuo.magappx.main.user.MutualConcernActivity;
import net.duohuo.magappx.main.user.PayVerifyActivity;
import net.duohuo.magappx.main.user.PrivacySettingActivity;
import net.duohuo.magappx.main.user.SettingActivity;
import net.duohuo.magappx.main.user.SimpleEditActivity;
import net.duohuo.magappx.main.user.TicketlistAcitivity;
import net.duohuo.magappx.main.user.UserAuthenticationActivity;
import net.duohuo.magappx.main.user.UserCollectActivity;
import net.duohuo.magappx.main.user.UserForumContentActivity;
import net.duohuo.magappx.main.user.UserHomeActivity;
import net.duohuo.magappx.main.user.UserInfoActivity;
import net.duohuo.magappx.main.user.UserInformationActivity;
import net.duohuo.magappx.main.user.UserLabelActivity;
import net.duohuo.magappx.main.user.UserReplyActivity;
import net.duohuo.magappx.main.user.fragment.UserPhotoAlbumFragment;
import net.duohuo.magappx.makefriends.MakeFriendsActivity;
import net.duohuo.magappx.makefriends.SayHelloActivity;
import net.duohuo.magappx.membermakefriends.FriendAboutMeActivity;
import net.duohuo.magappx.membermakefriends.FriendIndexActivity;
import net.duohuo.magappx.membermakefriends.IndexRunIntoSbActivity;
import net.duohuo.magappx.membermakefriends.MeetEditInfoActivity;
import net.duohuo.magappx.membermakefriends.MeetLikeActivity;
import net.duohuo.magappx.membermakefriends.MeetRankListActivity;
import net.duohuo.magappx.membermakefriends.MysticalPersonActivity;
import net.duohuo.magappx.more.IndexSearchActivity;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.magappx.openimui.group.GroupDetailActivity;
import net.duohuo.magappx.specialcolumn.ColumnInfoActivity;
import net.duohuo.magappx.specialcolumn.ColumnShareActivity;
import net.duohuo.magappx.specialcolumn.PurchasedColumnActivity;
import net.duohuo.magappx.specialcolumn.TextCourseDetailActivity;
import net.duohuo.magappx.specialcolumn.VideoCourseDetailActivity;
import net.duohuo.magappx.specialcolumn.VoiceCourseDetailActivity;
import net.duohuo.magappx.video.AllVideoAlbumActivity;
import net.duohuo.magappx.video.VideoAlbumListActivity;
import net.duohuo.magappx.video.VideoDetailActivity;
import net.duohuo.magappx.video.VideoPlayFullScreenActivity;
import net.duohuo.magappx.video.VideoSearchActivity;
import net.duohuo.magappx.video.WatchVideoRecordActivity;
import net.duohuo.magappx.video.fragment.ColumnShortVideoStaggeredFragment;
import net.duohuo.magappx.video.fragment.MovieListFragment;
import net.duohuo.magappx.video.fragment.VideoContainerFragment;
import net.duohuo.magappx.video.fragment.VideoDoubleColumnFragment;
import net.duohuo.magappx.video.fragment.VideoGridFragment;
import net.duohuo.magappx.video.videoplay.VideoPlayActivity;
import net.duohuo.magappx.video.videorecord.ShotVideoActivity;
import net.duohuo.magappx.video.videorecord.VideoRecordActivity;

/**
 * Maps URL scheme names to activity and fragment classes, and offers one
 * intent builder per activity; each builder method puts its value as a
 * string extra under its own name.
 */
public class UrlSchemeProxy {


    /**
     * Key-to-activity table read by urlToActivity. Keys match exactly and are case-sensitive, so
     * "groupDetail" and "groupchatdetail" are separate entries with different targets. The map is
     * package-visible and mutable, and a later put with an existing key replaces the earlier
     * class. The raw Class type gives callers no compile-time check that a value is an Activity
     * subclass.
     */
    static Map<String, Class> urls = new HashMap<>();
    /**
     * Key-to-fragment table read by urlToFragment. It shares six keys with urls: "nearby",
     * "topiclistnew", "topicContentList", "showList", "forumThreadList" and "activitylist". For
     * those keys the same string names an activity in one table and a fragment in the other, and
     * the lookup the caller chooses decides which class comes back.
     */
    static Map<String, Class> fragments = new HashMap<>();

    static {
        // Runs once, during class initialisation, before any static method of this class returns.
        // Both tables are therefore filled before urlToActivity or urlToFragment can read them.
        // The order of puts only matters for a repeated key, where the last put wins.
        urls.put("xygBusinessCircle", XinyuegouListAcitivity.class);
        urls.put("groupCateIndex", ClassifyAdditionActivity.class);
        urls.put("columnAudioView", VoiceCourseDetailActivity.class);
        urls.put("business_circle", BusinessCircleActivity.class);
        urls.put("search", IndexSearchActivity.class);
        urls.put("activeUserList", MemberListActivity.class);
        // Underscored keys such as "change_pwd" and "image_zoom" keep the underscore in their
        // factory method and builder class names, so the builder here is Change_pwd.
        urls.put("change_pwd", ChangePasswordActivity.class);
        urls.put("systemRemind", SystemRemindActivity.class);
        urls.put("showView", ShowDetailActivity.class);
        urls.put("clockInTask", ClockInTaskActivity.class);
        urls.put("groupchatapplylist", JoinGroupApplysActivity.class);
        urls.put("columnArticleView", TextCourseDetailActivity.class);
        urls.put("meet", IndexRunIntoSbActivity.class);
        // Uses the GroupListActivity imported from chat.activity.group. The "grouplistActivity"
        // entry below names the openimui.group class of the same simple name by its full path.
        urls.put("groupChatlist", GroupListActivity.class);
        urls.put("latestcontentlist", NewPostSquareActivity.class);
        // This GroupDetailActivity is the one imported from openimui.group. "groupDetail" further
        // down maps to a different class with the same simple name from chat.activity.group,
        // written out in full to keep the two apart.
        urls.put("groupchatdetail", GroupDetailActivity.class);
        urls.put("usersearch", SearchPeopleActivity.class);
        urls.put("accountManage", AccountManageActivity.class);
        urls.put("friendTimeline", FriendDynamicActivity.class);
        urls.put("fullScreen", VideoPlayFullScreenActivity.class);
        urls.put("showPost", ShowPostActivity.class);
        urls.put("showAllTopics", ShowAllTopicsActivity.class);
        urls.put("toollist", ToolsActivity.class);
        urls.put("registerPhone", RegisterPhoneActivity.class);
        urls.put("animateList", AnimateListActivity.class);
        urls.put("chatRoomlist", ChatRoomListActivity.class);
        urls.put("recordPost", RecordActivity.class);
        urls.put("mutualConcern", MutualConcernActivity.class);
        urls.put("groupBlack", GroupBlackListActivity.class);
        urls.put("groupInfoCheck", GroupInfoCheckActivity.class);
        urls.put("announcementEdit", GroupAnnouncementEditActivity.class);
        urls.put("groupShareQRcode", GroupShareQRActivity.class);
        urls.put("visitorlist", ResentVisitActivity.class);
        urls.put("useredit", UserInformationActivity.class);
        urls.put("datingIndex", MakeFriendsActivity.class);
        urls.put("fanslist", FansActivity.class);
        urls.put("findtaglist", InterestSearchUserActivity.class);
        urls.put("longcontentPost", LongContentPostAcitivity.class);
        urls.put("errorPage", ErrorActivity.class);
        urls.put("serviceChat", ServiceChatActivity.class);
        urls.put("praiseMember", PraiseMemberActivity.class);
        urls.put("meetHome", FriendIndexActivity.class);
        urls.put("topiclist", ShowAllTopicActivity.class);
        urls.put("addAccountLogin", AddAccountLoginActivity.class);
        // ImageZoomActivity and the PicPickAlbumActivity below come from the uikit.picpick package
        // rather than magappx. They are registered under underscored keys like any other activity.
        urls.put("image_zoom", ImageZoomActivity.class);
        urls.put("threadPost", ThreadPostActivity.class);
        urls.put("videoAlbumList", AllVideoAlbumActivity.class);
        urls.put("qqBind", QQBindActivity.class);
        urls.put("recommend", RecommendActivity.class);
        urls.put("allCoupon", AllCouponActivity.class);
        urls.put("pic_pick_album", PicPickAlbumActivity.class);
        urls.put("mainIndex", IndexTabActivity.class);
        // Written with its full package because the import at the top binds the simple name
        // GroupListActivity to the chat.activity.group class.
        urls.put("grouplistActivity", net.duohuo.magappx.openimui.group.GroupListActivity.class);
        urls.put("activitylist", AllFindActivity.class);
        urls.put("ticketlist", TicketlistAcitivity.class);
        urls.put("meetEdit", MeetEditInfoActivity.class);
        urls.put("showMember", ShowMemberActivity.class);
        urls.put("topicContentList", ShowTopicContentListActivity.class);
        urls.put("userHome", UserHomeActivity.class);
        // The fully qualified name is needed because, inside UrlSchemeProxy, the simple name
        // NotifyActivity refers to the nested builder class declared further down, not to the
        // activity. The key itself starts with a capital letter.
        urls.put("NotifyActivity", net.duohuo.magappx.chat.activity.NotifyActivity.class);
        urls.put("columnHome", ColumnInfoActivity.class);
        urls.put("videoAlbum", VideoAlbumListActivity.class);
        urls.put("rankList", RankListActivtiy.class);
        urls.put("userCollection", UserCollectActivity.class);
        urls.put("finisList", FinishListActivity.class);
        urls.put("shareCard", ShareCardActivity.class);
        urls.put("jsCallNativeShareCard", JsCallNativeShareCardActivity.class);
        urls.put("cardlist", CardlistActivity.class);
        urls.put("groupMemberListActivity", AtGroupMemberListActivity.class);
        urls.put("comment", CommentActivity.class);
        urls.put("chatApply", ChatApplyActivity.class);
        urls.put("userForumPost", UserForumContentActivity.class);
        urls.put("forumThreadList", ForumStyleListActivity.class);
        urls.put("contactIndex", SearchPeopleIndexActivity.class);
        urls.put("businessInfo", BusinessInfoActivity.class);
        urls.put("meetRank", MeetRankListActivity.class);
        urls.put("topiclistnew", TopicListNewActivity.class);
        // The key "chat" resolves to ChatView, imported from openimui.chat, and the Chat builder
        // launches the same class.
        urls.put("chat", ChatView.class);
        urls.put("datingChatPay", SayHelloActivity.class);
        urls.put("filter_activity", FilterActivity.class);
        urls.put("phoneToBind", ChangePhoneActivity.class);
        urls.put("lookPicture", LookPictureActivity.class);
        urls.put("videoRecord", VideoRecordActivity.class);
        urls.put("draftlist", DraftBoxActivity.class);
        urls.put("groupchatedit", GroupInforUpdateActivity.class);
        urls.put("wxBind", WxBindActivity.class);
        urls.put("userBussinessHome", BusinessHomepageActivity.class);
        urls.put("payVerify", PayVerifyActivity.class);
        urls.put("securitySetting", AccountSecurityActivity.class);
        urls.put("history", BrowseRecordsActivity.class);
        urls.put("groupQRcode", GroupQRcodeActivity.class);
        urls.put("onSiteLetter", OnSiteLetterActivity.class);
        urls.put("allBusiness", AllBusinessActivity.class);
        urls.put("taskDetail", TaskDetailsActivity.class);
        urls.put("assistant", CommunityAssistantActivity.class);
        // "grouplist" resolves to CircleSortActivity, which is unrelated to either
        // GroupListActivity class, even though the keys look alike.
        urls.put("grouplist", CircleSortActivity.class);
        urls.put("infoNotification", InfoNotificationActivity.class);
        urls.put("threadInfo", ThreadInfoActivity.class);
        urls.put("userInfo", UserInfoActivity.class);
        urls.put("columnVideoView", VideoCourseDetailActivity.class);
        urls.put("userAuthentication", UserAuthenticationActivity.class);
        urls.put("userSharePost", UserReplyActivity.class);
        urls.put("threadSort", ThreadSortActivity.class);
        urls.put("rollingNotice", RollingNoticeActivity.class);
        // "businessCircle" maps to BusinessListActivity while "business_circle" above maps to
        // BusinessCircleActivity. The two keys differ only by an underscore and case.
        urls.put("businessCircle", BusinessListActivity.class);
        urls.put("contactsList", ContactsListActivity.class);
        urls.put("businessMember", BusinessMemberActivity.class);
        urls.put("user_tools", UserToolActivity.class);
        urls.put("groupChatCreate", CreateGroupActivity.class);
        urls.put("cardRecord", CardRecordActivity.class);
        urls.put("videoPlayer", VideoPlayActivity.class);
        urls.put("tagedit", UserLabelActivity.class);
        urls.put("groupAddApply", GroupAddApplyActivity.class);
        urls.put("setting", SettingActivity.class);
        urls.put("atFans", AtFansActivity.class);
        urls.put("photoActivity", PhotoShopActivity.class);
        urls.put("columnShare", ColumnShareActivity.class);
        urls.put("punchCardContentView", ClockInContentDetailActivity.class);
        urls.put("columnPurchased", PurchasedColumnActivity.class);
        urls.put("topicsearch", AllTopicSearchActivity.class);
        urls.put("groupchatindex", GroupChatHomePageActivity.class);
        urls.put("punchCardList", ClockinActivity.class);
        urls.put("systemNotify", SystemNotifyActivity.class);
        urls.put("showInfodetail", ShowInfoActivity.class);
        urls.put("showList", ShowListActivity.class);
        urls.put("cardwallet", CardPackageActivity.class);
        urls.put("videoSearch", VideoSearchActivity.class);
        urls.put("communityInfo", CommunityInfoActivity.class);
        urls.put("topicrecommendlist", RecommendTopicListActivity.class);
        urls.put("simple_edit", SimpleEditActivity.class);
        urls.put("friendAboutMe", FriendAboutMeActivity.class);
        urls.put("followlist", FollowsActivity.class);
        urls.put("sendApply", SendApplyActivity.class);
        urls.put("mysticalPerson", MysticalPersonActivity.class);
        // The full package is written out because the imported GroupDetailActivity is the
        // openimui.group class already used for "groupchatdetail".
        urls.put("groupDetail", net.duohuo.magappx.chat.activity.group.GroupDetailActivity.class);
        urls.put("login", LoginActivity.class);
        urls.put("circleSearch", SearchActivity.class);
        urls.put("groupAnnouncement", GroupAnnouncementActivity.class);
        urls.put("seniorShortVideo", ShotVideoActivity.class);
        urls.put("phoneBind", PhoneBindActivity.class);
        urls.put("meetLike", MeetLikeActivity.class);
        urls.put("threadMember", ThreadMemberActivity.class);
        urls.put("clockInRemind", ClockInRemindActivity.class);
        urls.put("groupMember", GroupMemberActivity.class);
        urls.put("privacySetting", PrivacySettingActivity.class);
        // "nearby" also appears in fragments, bound to NearByFragment. urlToActivity("nearby")
        // returns NearByActivity and urlToFragment("nearby") returns NearByFragment.
        urls.put("nearby", NearByActivity.class);
        urls.put("showAllCircle", ShowAllCircleActivity.class);
        urls.put("finduserlist", LabelSearchUserActivity.class);
        // Spelled with its package because the nested builder StoreActivity shadows the simple
        // name inside this class.
        urls.put("storeActivity", net.duohuo.magappx.circle.business.StoreActivity.class);
        urls.put("videoContent", VideoDetailActivity.class);
        urls.put("videoHistory", WatchVideoRecordActivity.class);
        urls.put("groupContentRank", ShowHotListActivity.class);
        urls.put("letterChat", LetterChatActivity.class);
        urls.put("search_topic", SearchTopicActivity.class);
        urls.put("sellerService", MerchantHomeActivity.class);
        // Fragment entries start here. None of them has a builder, because builders only create
        // activity intents. A caller that gets one of these classes from urlToFragment must create
        // and attach the fragment itself.
        fragments.put("nearby", NearByFragment.class);
        fragments.put("videoColumnList", MovieListFragment.class);
        fragments.put("showMultiplelist", ShowMultipleFragment.class);
        fragments.put("groupTree", CircleFragmentTree.class);
        // Same key as the "topiclistnew" activity entry (TopicListNewActivity). The table that is
        // queried decides whether the activity or TopicListNewFragment is used.
        fragments.put("topiclistnew", TopicListNewFragment.class);
        // "topicContentList" resolves to ShowTopicContentFragment here and to
        // ShowTopicContentListActivity in urls.
        fragments.put("topicContentList", ShowTopicContentFragment.class);
        fragments.put("videoColumnWaterfallList", ColumnShortVideoStaggeredFragment.class);
        // "showList" resolves to ShowFragment here and to ShowListActivity in urls.
        fragments.put("showList", ShowFragment.class);
        fragments.put("videoColumn", VideoContainerFragment.class);
        fragments.put("forumList", ForumListFragment.class);
        fragments.put("videoColumnCardList", VideoDoubleColumnFragment.class);
        fragments.put("stickyList", ForumTopListFragment.class);
        fragments.put("userPhotoAlbum", UserPhotoAlbumFragment.class);
        // This key differs only in suffix and case from "showStaggeredVideolist" below, which maps
        // to ShowStaggeredVideoFragment. A lookup must use the exact spelling to get the intended
        // class.
        fragments.put("showStaggeredVideoListFragment", ShowStaggeredVideoListFragment.class);
        fragments.put("infoWaterfallList", InforStaggeredFragment.class);
        fragments.put("message", MessageFromIconFragment.class);
        fragments.put("forumMultiplelist", ForumMultipleFragment.class);
        // "activitylist" maps to AllFindActivityFragment here and to AllFindActivity in urls.
        fragments.put("activitylist", AllFindActivityFragment.class);
        fragments.put("subjectlist", SubjectListFragment.class);
        fragments.put("videoHome", VideoGridFragment.class);
        // "forumThreadList" has a fragment here (ForumStyleListFragment) and an activity in urls
        // (ForumStyleListActivity). The ForumThreadList builder launches the activity.
        fragments.put("forumThreadList", ForumStyleListFragment.class);
        fragments.put("infolist", InfoListFragment.class);
        fragments.put("forumColumn", ForumColumnFragment.class);
        fragments.put("showStaggeredVideolist", ShowStaggeredVideoFragment.class);
        fragments.put("channelList", ChanelListFragment.class);
    }

    /**
     * Each factory call constructs a new builder with its own Intent. Nothing is cached, so
     * builders from two calls never share extras. The builder class name is the route key with its
     * first letter upper-cased, so "xygBusinessCircle" becomes XygBusinessCircle.
     */
    public static XygBusinessCircle xygBusinessCircle(Context ctx) {
        return new XygBusinessCircle(ctx);
    }

    /**
     * Like every factory, this one passes ctx straight to the builder constructor. A null ctx
     * fails there, when the Intent is built, not at go().
     */
    public static GroupCateIndex groupCateIndex(Context ctx) {
        return new GroupCateIndex(ctx);
    }

    public static ColumnAudioView columnAudioView(Context ctx) {
        return new ColumnAudioView(ctx);
    }

    /**
     * Not to be confused with businessCircle(ctx). This one opens BusinessCircleActivity, while
     * businessCircle opens BusinessListActivity, matching the "business_circle" and
     * "businessCircle" keys in urls.
     */
    public static Business_circle business_circle(Context ctx) {
        return new Business_circle(ctx);
    }

    public static Search search(Context ctx) {
        return new Search(ctx);
    }

    public static ActiveUserList activeUserList(Context ctx) {
        return new ActiveUserList(ctx);
    }

    /**
     * Underscores in the key survive in both the method and the class name: "change_pwd" gives
     * change_pwd() and Change_pwd.
     */
    public static Change_pwd change_pwd(Context ctx) {
        return new Change_pwd(ctx);
    }

    public static SystemRemind systemRemind(Context ctx) {
        return new SystemRemind(ctx);
    }

    public static ShowView showView(Context ctx) {
        return new ShowView(ctx);
    }

    public static ClockInTask clockInTask(Context ctx) {
        return new ClockInTask(ctx);
    }

    public static Groupchatapplylist groupchatapplylist(Context ctx) {
        return new Groupchatapplylist(ctx);
    }

    public static ColumnArticleView columnArticleView(Context ctx) {
        return new ColumnArticleView(ctx);
    }

    public static Meet meet(Context ctx) {
        return new Meet(ctx);
    }

    /**
     * Opens chat.activity.group.GroupListActivity. grouplistActivity(ctx) opens the openimui.group
     * class with the same simple name.
     */
    public static GroupChatlist groupChatlist(Context ctx) {
        return new GroupChatlist(ctx);
    }

    public static Latestcontentlist latestcontentlist(Context ctx) {
        return new Latestcontentlist(ctx);
    }

    /**
     * Opens the openimui.group GroupDetailActivity, whereas groupDetail(ctx) opens the
     * chat.activity.group class of the same name.
     */
    public static Groupchatdetail groupchatdetail(Context ctx) {
        return new Groupchatdetail(ctx);
    }

    public static Usersearch usersearch(Context ctx) {
        return new Usersearch(ctx);
    }

    public static AccountManage accountManage(Context ctx) {
        return new AccountManage(ctx);
    }

    public static FriendTimeline friendTimeline(Context ctx) {
        return new FriendTimeline(ctx);
    }

    public static FullScreen fullScreen(Context ctx) {
        return new FullScreen(ctx);
    }

    public static ShowPost showPost(Context ctx) {
        return new ShowPost(ctx);
    }

    public static ShowAllTopics showAllTopics(Context ctx) {
        return new ShowAllTopics(ctx);
    }

    public static Toollist toollist(Context ctx) {
        return new Toollist(ctx);
    }

    public static RegisterPhone registerPhone(Context ctx) {
        return new RegisterPhone(ctx);
    }

    public static AnimateList animateList(Context ctx) {
        return new AnimateList(ctx);
    }

    public static ChatRoomlist chatRoomlist(Context ctx) {
        return new ChatRoomlist(ctx);
    }

    public static RecordPost recordPost(Context ctx) {
        return new RecordPost(ctx);
    }

    public static MutualConcern mutualConcern(Context ctx) {
        return new MutualConcern(ctx);
    }

    public static GroupBlack groupBlack(Context ctx) {
        return new GroupBlack(ctx);
    }

    public static GroupInfoCheck groupInfoCheck(Context ctx) {
        return new GroupInfoCheck(ctx);
    }

    public static AnnouncementEdit announcementEdit(Context ctx) {
        return new AnnouncementEdit(ctx);
    }

    public static GroupShareQRcode groupShareQRcode(Context ctx) {
        return new GroupShareQRcode(ctx);
    }

    public static Visitorlist visitorlist(Context ctx) {
        return new Visitorlist(ctx);
    }

    public static Useredit useredit(Context ctx) {
        return new Useredit(ctx);
    }

    public static DatingIndex datingIndex(Context ctx) {
        return new DatingIndex(ctx);
    }

    public static Fanslist fanslist(Context ctx) {
        return new Fanslist(ctx);
    }

    public static Findtaglist findtaglist(Context ctx) {
        return new Findtaglist(ctx);
    }

    public static LongcontentPost longcontentPost(Context ctx) {
        return new LongcontentPost(ctx);
    }

    public static ErrorPage errorPage(Context ctx) {
        return new ErrorPage(ctx);
    }

    public static ServiceChat serviceChat(Context ctx) {
        return new ServiceChat(ctx);
    }

    public static PraiseMember praiseMember(Context ctx) {
        return new PraiseMember(ctx);
    }

    public static MeetHome meetHome(Context ctx) {
        return new MeetHome(ctx);
    }

    /**
     * topiclist(ctx) and showAllTopics(ctx) return builders with identical setters but different
     * targets: ShowAllTopicActivity versus ShowAllTopicsActivity.
     */
    public static Topiclist topiclist(Context ctx) {
        return new Topiclist(ctx);
    }

    public static AddAccountLogin addAccountLogin(Context ctx) {
        return new AddAccountLogin(ctx);
    }

    public static Image_zoom image_zoom(Context ctx) {
        return new Image_zoom(ctx);
    }

    public static ThreadPost threadPost(Context ctx) {
        return new ThreadPost(ctx);
    }

    public static VideoAlbumList videoAlbumList(Context ctx) {
        return new VideoAlbumList(ctx);
    }

    /**
     * Upper-casing only the first letter turns "qqBind" into QqBind. That is why the class name
     * differs in case from the QQBindActivity it opens.
     */
    public static QqBind qqBind(Context ctx) {
        return new QqBind(ctx);
    }

    public static Recommend recommend(Context ctx) {
        return new Recommend(ctx);
    }

    public static AllCoupon allCoupon(Context ctx) {
        return new AllCoupon(ctx);
    }

    public static Pic_pick_album pic_pick_album(Context ctx) {
        return new Pic_pick_album(ctx);
    }

    public static MainIndex mainIndex(Context ctx) {
        return new MainIndex(ctx);
    }

    /**
     * Returns a builder for the openimui.group GroupListActivity, not the chat.activity.group one
     * used by groupChatlist(ctx).
     */
    public static GrouplistActivity grouplistActivity(Context ctx) {
        return new GrouplistActivity(ctx);
    }

    public static Activitylist activitylist(Context ctx) {
        return new Activitylist(ctx);
    }

    public static Ticketlist ticketlist(Context ctx) {
        return new Ticketlist(ctx);
    }

    public static MeetEdit meetEdit(Context ctx) {
        return new MeetEdit(ctx);
    }

    public static ShowMember showMember(Context ctx) {
        return new ShowMember(ctx);
    }

    public static TopicContentList topicContentList(Context ctx) {
        return new TopicContentList(ctx);
    }

    public static UserHome userHome(Context ctx) {
        return new UserHome(ctx);
    }

    /**
     * The method shares its capitalised name with the nested class it returns, because the route
     * key "NotifyActivity" starts with a capital letter. Java keeps method names and type names in
     * separate namespaces, so the call NotifyActivity(ctx) and the constructor new
     * NotifyActivity(ctx) do not clash.
     */
    public static NotifyActivity NotifyActivity(Context ctx) {
        return new NotifyActivity(ctx);
    }

    public static ColumnHome columnHome(Context ctx) {
        return new ColumnHome(ctx);
    }

    public static VideoAlbum videoAlbum(Context ctx) {
        return new VideoAlbum(ctx);
    }

    public static RankList rankList(Context ctx) {
        return new RankList(ctx);
    }

    public static UserCollection userCollection(Context ctx) {
        return new UserCollection(ctx);
    }

    public static FinisList finisList(Context ctx) {
        return new FinisList(ctx);
    }

    public static ShareCard shareCard(Context ctx) {
        return new ShareCard(ctx);
    }

    public static JsCallNativeShareCard jsCallNativeShareCard(Context ctx) {
        return new JsCallNativeShareCard(ctx);
    }

    public static Cardlist cardlist(Context ctx) {
        return new Cardlist(ctx);
    }

    public static GroupMemberListActivity groupMemberListActivity(Context ctx) {
        return new GroupMemberListActivity(ctx);
    }

    public static Comment comment(Context ctx) {
        return new Comment(ctx);
    }

    public static ChatApply chatApply(Context ctx) {
        return new ChatApply(ctx);
    }

    public static UserForumPost userForumPost(Context ctx) {
        return new UserForumPost(ctx);
    }

    /**
     * Always yields an activity launch (ForumStyleListActivity), even though "forumThreadList"
     * also has a fragment entry.
     */
    public static ForumThreadList forumThreadList(Context ctx) {
        return new ForumThreadList(ctx);
    }

    public static ContactIndex contactIndex(Context ctx) {
        return new ContactIndex(ctx);
    }

    public static BusinessInfo businessInfo(Context ctx) {
        return new BusinessInfo(ctx);
    }

    public static MeetRank meetRank(Context ctx) {
        return new MeetRank(ctx);
    }

    /**
     * Returns a builder for TopicListNewActivity. The TopicListNewFragment under the same key is
     * only reachable through urlToFragment.
     */
    public static Topiclistnew topiclistnew(Context ctx) {
        return new Topiclistnew(ctx);
    }

    /**
     * Builder for the "chat" key; its target is ChatView.
     */
    public static Chat chat(Context ctx) {
        return new Chat(ctx);
    }

    public static DatingChatPay datingChatPay(Context ctx) {
        return new DatingChatPay(ctx);
    }

    public static Filter_activity filter_activity(Context ctx) {
        return new Filter_activity(ctx);
    }

    public static PhoneToBind phoneToBind(Context ctx) {
        return new PhoneToBind(ctx);
    }

    public static LookPicture lookPicture(Context ctx) {
        return new LookPicture(ctx);
    }

    public static VideoRecord videoRecord(Context ctx) {
        return new VideoRecord(ctx);
    }

    public static Draftlist draftlist(Context ctx) {
        return new Draftlist(ctx);
    }

    public static Groupchatedit groupchatedit(Context ctx) {
        return new Groupchatedit(ctx);
    }

    public static WxBind wxBind(Context ctx) {
        return new WxBind(ctx);
    }

    public static UserBussinessHome userBussinessHome(Context ctx) {
        return new UserBussinessHome(ctx);
    }

    public static PayVerify payVerify(Context ctx) {
        return new PayVerify(ctx);
    }

    public static SecuritySetting securitySetting(Context ctx) {
        return new SecuritySetting(ctx);
    }

    public static History history(Context ctx) {
        return new History(ctx);
    }

    public static GroupQRcode groupQRcode(Context ctx) {
        return new GroupQRcode(ctx);
    }

    public static OnSiteLetter onSiteLetter(Context ctx) {
        return new OnSiteLetter(ctx);
    }

    public static AllBusiness allBusiness(Context ctx) {
        return new AllBusiness(ctx);
    }

    public static TaskDetail taskDetail(Context ctx) {
        return new TaskDetail(ctx);
    }

    public static Assistant assistant(Context ctx) {
        return new Assistant(ctx);
    }

    public static Grouplist grouplist(Context ctx) {
        return new Grouplist(ctx);
    }

    /**
     * infoNotification(ctx), userInfo(ctx) and threadInfo(ctx) all return builders without named
     * setters, so any extras for them go through data().
     */
    public static InfoNotification infoNotification(Context ctx) {
        return new InfoNotification(ctx);
    }

    public static ThreadInfo threadInfo(Context ctx) {
        return new ThreadInfo(ctx);
    }

    public static UserInfo userInfo(Context ctx) {
        return new UserInfo(ctx);
    }

    public static ColumnVideoView columnVideoView(Context ctx) {
        return new ColumnVideoView(ctx);
    }

    public static UserAuthentication userAuthentication(Context ctx) {
        return new UserAuthentication(ctx);
    }

    public static UserSharePost userSharePost(Context ctx) {
        return new UserSharePost(ctx);
    }

    public static ThreadSort threadSort(Context ctx) {
        return new ThreadSort(ctx);
    }

    public static RollingNotice rollingNotice(Context ctx) {
        return new RollingNotice(ctx);
    }

    /**
     * Opens BusinessListActivity, the "businessCircle" route. business_circle(ctx) is the one for
     * BusinessCircleActivity.
     */
    public static BusinessCircle businessCircle(Context ctx) {
        return new BusinessCircle(ctx);
    }

    public static ContactsList contactsList(Context ctx) {
        return new ContactsList(ctx);
    }

    public static BusinessMember businessMember(Context ctx) {
        return new BusinessMember(ctx);
    }

    public static User_tools user_tools(Context ctx) {
        return new User_tools(ctx);
    }

    public static GroupChatCreate groupChatCreate(Context ctx) {
        return new GroupChatCreate(ctx);
    }

    public static CardRecord cardRecord(Context ctx) {
        return new CardRecord(ctx);
    }

    public static VideoPlayer videoPlayer(Context ctx) {
        return new VideoPlayer(ctx);
    }

    public static Tagedit tagedit(Context ctx) {
        return new Tagedit(ctx);
    }

    public static GroupAddApply groupAddApply(Context ctx) {
        return new GroupAddApply(ctx);
    }

    public static Setting setting(Context ctx) {
        return new Setting(ctx);
    }

    public static AtFans atFans(Context ctx) {
        return new AtFans(ctx);
    }

    public static PhotoActivity photoActivity(Context ctx) {
        return new PhotoActivity(ctx);
    }

    public static ColumnShare columnShare(Context ctx) {
        return new ColumnShare(ctx);
    }

    public static PunchCardContentView punchCardContentView(Context ctx) {
        return new PunchCardContentView(ctx);
    }

    public static ColumnPurchased columnPurchased(Context ctx) {
        return new ColumnPurchased(ctx);
    }

    public static Topicsearch topicsearch(Context ctx) {
        return new Topicsearch(ctx);
    }

    public static Groupchatindex groupchatindex(Context ctx) {
        return new Groupchatindex(ctx);
    }

    public static PunchCardList punchCardList(Context ctx) {
        return new PunchCardList(ctx);
    }

    public static SystemNotify systemNotify(Context ctx) {
        return new SystemNotify(ctx);
    }

    public static ShowInfodetail showInfodetail(Context ctx) {
        return new ShowInfodetail(ctx);
    }

    /**
     * The builder targets ShowListActivity. ShowFragment, registered under the same key in
     * fragments, is reachable only through urlToFragment.
     */
    public static ShowList showList(Context ctx) {
        return new ShowList(ctx);
    }

    public static Cardwallet cardwallet(Context ctx) {
        return new Cardwallet(ctx);
    }

    public static VideoSearch videoSearch(Context ctx) {
        return new VideoSearch(ctx);
    }

    public static CommunityInfo communityInfo(Context ctx) {
        return new CommunityInfo(ctx);
    }

    public static Topicrecommendlist topicrecommendlist(Context ctx) {
        return new Topicrecommendlist(ctx);
    }

    public static Simple_edit simple_edit(Context ctx) {
        return new Simple_edit(ctx);
    }

    public static FriendAboutMe friendAboutMe(Context ctx) {
        return new FriendAboutMe(ctx);
    }

    public static Followlist followlist(Context ctx) {
        return new Followlist(ctx);
    }

    public static SendApply sendApply(Context ctx) {
        return new SendApply(ctx);
    }

    public static MysticalPerson mysticalPerson(Context ctx) {
        return new MysticalPerson(ctx);
    }

    /**
     * Builder for the chat.activity.group GroupDetailActivity; compare groupchatdetail(ctx).
     */
    public static GroupDetail groupDetail(Context ctx) {
        return new GroupDetail(ctx);
    }

    public static Login login(Context ctx) {
        return new Login(ctx);
    }

    public static CircleSearch circleSearch(Context ctx) {
        return new CircleSearch(ctx);
    }

    public static GroupAnnouncement groupAnnouncement(Context ctx) {
        return new GroupAnnouncement(ctx);
    }

    public static SeniorShortVideo seniorShortVideo(Context ctx) {
        return new SeniorShortVideo(ctx);
    }

    public static PhoneBind phoneBind(Context ctx) {
        return new PhoneBind(ctx);
    }

    public static MeetLike meetLike(Context ctx) {
        return new MeetLike(ctx);
    }

    public static ThreadMember threadMember(Context ctx) {
        return new ThreadMember(ctx);
    }

    public static ClockInRemind clockInRemind(Context ctx) {
        return new ClockInRemind(ctx);
    }

    public static GroupMember groupMember(Context ctx) {
        return new GroupMember(ctx);
    }

    public static PrivacySetting privacySetting(Context ctx) {
        return new PrivacySetting(ctx);
    }

    /**
     * Launches NearByActivity. The NearByFragment registered under "nearby" is not reached through
     * this builder.
     */
    public static Nearby nearby(Context ctx) {
        return new Nearby(ctx);
    }

    public static ShowAllCircle showAllCircle(Context ctx) {
        return new ShowAllCircle(ctx);
    }

    public static Finduserlist finduserlist(Context ctx) {
        return new Finduserlist(ctx);
    }

    /**
     * Returns the nested StoreActivity builder, whose constructor targets
     * circle.business.StoreActivity.
     */
    public static StoreActivity storeActivity(Context ctx) {
        return new StoreActivity(ctx);
    }

    public static VideoContent videoContent(Context ctx) {
        return new VideoContent(ctx);
    }

    public static VideoHistory videoHistory(Context ctx) {
        return new VideoHistory(ctx);
    }

    public static GroupContentRank groupContentRank(Context ctx) {
        return new GroupContentRank(ctx);
    }

    public static LetterChat letterChat(Context ctx) {
        return new LetterChat(ctx);
    }

    public static Search_topic search_topic(Context ctx) {
        return new Search_topic(ctx);
    }

    /**
     * Last factory. Like every factory above it, it takes only ctx, so all extras are set
     * afterwards on the returned builder.
     */
    public static SellerService sellerService(Context ctx) {
        return new SellerService(ctx);
    }


    /**
     * Launch builder for MerchantHomeActivity, the class registered under "sellerService". It has
     * no named setters, so extras can only be added through data(key, value).
     */
    public static class SellerService {
        /**
         * Context used both to build the intent and to start it. The builder keeps it reachable
         * for as long as the builder itself is referenced.
         */
        Context ctx;
        /**
         * Explicit intent created once in the constructor. Every setter and data() call changes
         * this same object, and go() sends whatever it holds at that moment.
         */
        Intent intent;

        /**
         * ctx must be non-null, because Intent(Context, Class) reads the package name from it to
         * form the component.
         */
        public SellerService(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, MerchantHomeActivity.class);
        }

        /**
         * Starts the activity with no flags and no request code. The builder can be called again,
         * and each call launches with the intent's current extras.
         */
        public void go() {
            this.ctx.startActivity(this.intent);
        }

        /**
         * Unlike the named setters elsewhere in this file, this calls toString() without a null
         * check, so a null value throws NullPointerException. Reusing a key overwrites the earlier
         * extra, and data("userId", 5) stores the string "5". It returns void, so it ends a setter
         * chain.
         */
        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        /**
         * ctx must be an Activity or the cast throws ClassCastException. The result is delivered
         * to that activity's onActivityResult with requestCode, and a negative code starts the
         * activity without expecting a result.
         */
        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for SearchTopicActivity ("search_topic"). Its four setters store under circle_id,
     * user_id, mark and isInput, spelled exactly as written here, since extras are looked up by
     * exact key.
     */
    public static class Search_topic {
        Context ctx;
        Intent intent;

        public Search_topic(Context ctx) {
            this.ctx = ctx;
            // Sets only the component. The intent has no action or data URI, so it cannot resolve
            // to any activity other than SearchTopicActivity.
            this.intent = new Intent(ctx, SearchTopicActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * Skips null so optional values can be passed straight through. circle_id(null).user_id(7)
         * leaves circle_id unset and stores "7" under user_id. Any non-null object is converted
         * with toString(), so the receiver must read it with getStringExtra.
         */
        public Search_topic circle_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circle_id", value.toString());
            return this;
        }

        public Search_topic user_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("user_id", value.toString());
            return this;
        }

        /**
         * mark("a").mark("b") keeps only "b", because putExtra replaces the value already stored
         * under the same key.
         */
        public Search_topic mark(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("mark", value.toString());
            return this;
        }

        /**
         * A boolean passed here arrives as text: isInput(true) stores "true". Reading it with
         * getBooleanExtra returns the default, because the stored type is String.
         */
        public Search_topic isInput(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("isInput", value.toString());
            return this;
        }

    }

    /**
     * Builder for LetterChatActivity under the "letterChat" key; its extras are uid and name.
     */
    public static class LetterChat {
        Context ctx;
        Intent intent;

        public LetterChat(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, LetterChatActivity.class);
        }

        /**
         * Returns void, so it must come last in a chain such as
         * letterChat(ctx).uid(3).name("x").go().
         */
        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * Stores under the short key "uid", whereas other builders here use "userId" or "user_id".
         * Extras are matched by exact key, so these spellings are not interchangeable.
         */
        public LetterChat uid(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("uid", value.toString());
            return this;
        }

        /**
         * A CharSequence other than String is flattened by toString(), so styled text loses its
         * spans before it is stored.
         */
        public LetterChat name(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("name", value.toString());
            return this;
        }

    }

    /**
     * Opens ShowHotListActivity, the target of "groupContentRank". It writes circleId in camel
     * case, whereas ShowMember writes circle_id.
     */
    public static class GroupContentRank {
        Context ctx;
        Intent intent;

        public GroupContentRank(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ShowHotListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * circleId(101).title("Top") stores "101" and "Top". Calling circleId twice keeps only the
         * second value, because putExtra replaces an existing key.
         */
        public GroupContentRank circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

        public GroupContentRank title(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("title", value.toString());
            return this;
        }

    }

    /**
     * Builder for WatchVideoRecordActivity ("videoHistory") with no named setters. go() launches
     * it without extras unless data() was called first.
     */
    public static class VideoHistory {
        Context ctx;
        Intent intent;

        public VideoHistory(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, WatchVideoRecordActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        /**
         * Needs an Activity context. A builder made from an Application context can still use
         * go(), but this cast fails.
         */
        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens VideoDetailActivity ("videoContent"). Its five setters use the keys contentId,
     * videoPath, pic, comment_id and jumpToComment, and the key styles differ per setter, so
     * callers must copy them exactly.
     */
    public static class VideoContent {
        Context ctx;
        Intent intent;

        public VideoContent(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, VideoDetailActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * contentId(12345L) stores "12345". A numeric id therefore travels as text, and the
         * receiver must parse it if it needs a number.
         */
        public VideoContent contentId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("contentId", value.toString());
            return this;
        }

        /**
         * The path object is converted with toString(). A java.io.File gives its path string, and
         * a String is stored unchanged.
         */
        public VideoContent videoPath(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("videoPath", value.toString());
            return this;
        }

        public VideoContent pic(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("pic", value.toString());
            return this;
        }

        public VideoContent comment_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("comment_id", value.toString());
            return this;
        }

        /**
         * jumpToComment(true) stores "true". jumpToComment(null) leaves the extra absent, which is
         * not the same as storing "false".
         */
        public VideoContent jumpToComment(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("jumpToComment", value.toString());
            return this;
        }

    }

    /**
     * Nested builder named like the activity it opens. That is why the constructor spells out
     * net.duohuo.magappx.circle.business.StoreActivity, since the bare name here means this
     * builder class.
     */
    public static class StoreActivity {
        Context ctx;
        Intent intent;

        public StoreActivity(Context ctx) {
            this.ctx = ctx;
            // Without the package prefix, this line would name the builder class itself, because
            // the simple name resolves to the nested type.
            this.intent = new Intent(ctx, net.duohuo.magappx.circle.business.StoreActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * userId(88) stores "88" under userId.
         */
        public StoreActivity userId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userId", value.toString());
            return this;
        }

    }

    /**
     * Builder for LabelSearchUserActivity ("finduserlist"); its extras are tag_id and type.
     */
    public static class Finduserlist {
        Context ctx;
        Intent intent;

        public Finduserlist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, LabelSearchUserActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * Stores "tag_id". Findtaglist, a builder with a similar name, writes "tag_group_id"
         * instead, so the two are not interchangeable.
         */
        public Finduserlist tag_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("tag_id", value.toString());
            return this;
        }

        /**
         * type(2) stores "2", and type(null) keeps whatever type value an earlier call stored.
         */
        public Finduserlist type(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("type", value.toString());
            return this;
        }

    }

    /**
     * Opens ShowAllCircleActivity with optional user_id and mark extras, the same pair of keys
     * Search_topic writes.
     */
    public static class ShowAllCircle {
        Context ctx;
        Intent intent;

        public ShowAllCircle(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ShowAllCircleActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * user_id(null).mark("x") leaves user_id absent and stores "x" under mark. The order of
         * the two calls does not matter, because each writes its own key.
         */
        public ShowAllCircle user_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("user_id", value.toString());
            return this;
        }

        public ShowAllCircle mark(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("mark", value.toString());
            return this;
        }

    }

    /**
     * Launch builder for NearByActivity. Although "nearby" also maps to a fragment, this class
     * only ever targets the activity.
     */
    public static class Nearby {
        Context ctx;
        Intent intent;

        public Nearby(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, NearByActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        /**
         * The only way to attach extras to this builder, and it throws on a null value where a
         * named setter would skip it.
         */
        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for PrivacySettingActivity without named setters.
     */
    public static class PrivacySetting {
        Context ctx;
        Intent intent;

        public PrivacySetting(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, PrivacySettingActivity.class);
        }

        /**
         * Each call starts a new launch from the same intent; nothing is cleared after starting.
         */
        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        /**
         * Casts ctx to Activity, so builders made from an Application or Service context can use
         * go() but not this method.
         */
        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens GroupMemberActivity. There is no group id setter here, so a caller that needs one must
     * use data() and choose the key itself.
     */
    public static class GroupMember {
        Context ctx;
        Intent intent;

        public GroupMember(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, GroupMemberActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        /**
         * data("a", 1).go() does not compile, because this method returns void. Call go() on the
         * builder in a separate statement.
         */
        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for ClockInRemindActivity with circleId and remindtime extras.
     */
    public static class ClockInRemind {
        Context ctx;
        Intent intent;

        public ClockInRemind(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ClockInRemindActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public ClockInRemind circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

        /**
         * remindtime is stored as the text from toString(). remindtime(1800) stores "1800", and a
         * java.util.Date would be stored in Date.toString()'s long text form, not as a number.
         */
        public ClockInRemind remindtime(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("remindtime", value.toString());
            return this;
        }

    }

    /**
     * Opens ThreadMemberActivity. Its setters circle_id and fid match BusinessMember's, but the
     * two builders target different activities.
     */
    public static class ThreadMember {
        Context ctx;
        Intent intent;

        public ThreadMember(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ThreadMemberActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * Writes "circle_id" with an underscore. Passing the value to a builder that writes
         * "circleId" would put it under a different extra.
         */
        public ThreadMember circle_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circle_id", value.toString());
            return this;
        }

        /**
         * fid(3) stores "3" under "fid".
         */
        public ThreadMember fid(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("fid", value.toString());
            return this;
        }

    }

    /**
     * Builder for MeetLikeActivity with a single tabType extra.
     */
    public static class MeetLike {
        Context ctx;
        Intent intent;

        public MeetLike(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, MeetLikeActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * tabType(2) stores "2". An enum constant would be stored by its toString(), which
         * defaults to the constant's name.
         */
        public MeetLike tabType(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("tabType", value.toString());
            return this;
        }

    }

    /**
     * Opens PhoneBindActivity with three extras named type, key and value.
     */
    public static class PhoneBind {
        Context ctx;
        Intent intent;

        public PhoneBind(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, PhoneBindActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * type("qq") stores "qq". Like every setter here, it returns the same builder, so calls
         * can be chained in any order.
         */
        public PhoneBind type(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("type", value.toString());
            return this;
        }

        /**
         * Writes to the extra named "key". This is unrelated to the key parameter of data(key,
         * value), which chooses the extra name itself.
         */
        public PhoneBind key(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("key", value.toString());
            return this;
        }

        /**
         * The parameter shares the method's name. Inside, value is the argument and the extra name
         * is the literal "value", and value(null) adds nothing.
         */
        public PhoneBind value(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("value", value.toString());
            return this;
        }

    }

    /**
     * Builder for ShotVideoActivity, reached by the "seniorShortVideo" key. The builder name
     * follows the key, not the activity.
     */
    public static class SeniorShortVideo {
        Context ctx;
        Intent intent;

        public SeniorShortVideo(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ShotVideoActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * Same uploadType key as the VideoRecord builder, which targets VideoRecordActivity
         * instead.
         */
        public SeniorShortVideo uploadType(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("uploadType", value.toString());
            return this;
        }

    }

    /**
     * Opens GroupAnnouncementActivity with a group_id extra.
     */
    public static class GroupAnnouncement {
        Context ctx;
        Intent intent;

        public GroupAnnouncement(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, GroupAnnouncementActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * group_id(555) stores "555". AnnouncementEdit writes the same key for the editing screen.
         */
        public GroupAnnouncement group_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("group_id", value.toString());
            return this;
        }

    }

    /**
     * Builder for SearchActivity in circle.circle, keyed "circleSearch". The similarly named
     * Search builder opens IndexSearchActivity instead.
     */
    public static class CircleSearch {
        Context ctx;
        Intent intent;

        public CircleSearch(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, SearchActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        /**
         * Without named setters, every extra for this search screen goes through data(), with the
         * key spelled by the caller.
         */
        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens LoginActivity with an optional accountType extra.
     */
    public static class Login {
        Context ctx;
        Intent intent;

        public Login(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, LoginActivity.class);
        }

        /**
         * Uses ctx.startActivity directly, so no result comes back. Use goForResult when the
         * caller needs to know how the login screen finished.
         */
        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * accountType is also a setter on RegisterPhone, with the same key spelling.
         */
        public Login accountType(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("accountType", value.toString());
            return this;
        }

    }

    /**
     * Builder for the chat.activity.group GroupDetailActivity. The class is written in full
     * because the import binds the simple name to the openimui.group class used by
     * Groupchatdetail.
     */
    public static class GroupDetail {
        Context ctx;
        Intent intent;

        public GroupDetail(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, net.duohuo.magappx.chat.activity.group.GroupDetailActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * group_id(42) stores "42". Groupchatdetail has no such setter.
         */
        public GroupDetail group_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("group_id", value.toString());
            return this;
        }

    }

    /**
     * Opens MysticalPersonActivity with userId, isRemind and itemPosition extras.
     */
    public static class MysticalPerson {
        Context ctx;
        Intent intent;

        public MysticalPerson(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, MysticalPersonActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public MysticalPerson userId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userId", value.toString());
            return this;
        }

        /**
         * isRemind(0) stores "0" rather than being skipped; only null means absent.
         */
        public MysticalPerson isRemind(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("isRemind", value.toString());
            return this;
        }

        /**
         * itemPosition(3) stores "3". An int list position becomes its decimal text, so -1 would
         * be stored as "-1".
         */
        public MysticalPerson itemPosition(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("itemPosition", value.toString());
            return this;
        }

    }

    /**
     * Builder for SendApplyActivity with title, content and des extras.
     */
    public static class SendApply {
        Context ctx;
        Intent intent;

        public SendApply(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, SendApplyActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public SendApply title(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("title", value.toString());
            return this;
        }

        /**
         * content(sb) with a StringBuilder stores sb.toString() at call time. Later appends to sb
         * do not change the stored extra, because toString() produced a new String.
         */
        public SendApply content(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("content", value.toString());
            return this;
        }

        public SendApply des(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("des", value.toString());
            return this;
        }

    }

    /**
     * Opens FollowsActivity ("followlist"). Its three setters use the same keys as Fanslist, which
     * opens FansActivity.
     */
    public static class Followlist {
        Context ctx;
        Intent intent;

        public Followlist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, FollowsActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * fans_count(120) stores "120".
         */
        public Followlist fans_count(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("fans_count", value.toString());
            return this;
        }

        public Followlist action_name(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("action_name", value.toString());
            return this;
        }

        /**
         * user_id(null) is ignored, so without a user_id the activity receives only the other
         * extras that were set.
         */
        public Followlist user_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("user_id", value.toString());
            return this;
        }

    }

    /**
     * Builder for FriendAboutMeActivity with type and text extras.
     */
    public static class FriendAboutMe {
        Context ctx;
        Intent intent;

        public FriendAboutMe(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, FriendAboutMeActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public FriendAboutMe type(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("type", value.toString());
            return this;
        }

        /**
         * text("") stores an empty string, which is present as an extra, whereas text(null) stores
         * nothing.
         */
        public FriendAboutMe text(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("text", value.toString());
            return this;
        }

    }

    /**
     * Opens SimpleEditActivity ("simple_edit") through seven setters: max, content, hint,
     * commonJsonStr, title, url and contentKey.
     */
    public static class Simple_edit {
        Context ctx;
        Intent intent;

        public Simple_edit(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, SimpleEditActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * max(200) stores "200". The limit is text, not an int extra, so getIntExtra("max", d)
         * would return d.
         */
        public Simple_edit max(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("max", value.toString());
            return this;
        }

        public Simple_edit content(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("content", value.toString());
            return this;
        }

        public Simple_edit hint(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("hint", value.toString());
            return this;
        }

        /**
         * A JSON value passed here is stored as whatever its toString() produces, and a String
         * holding JSON is stored unchanged.
         */
        public Simple_edit commonJsonStr(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("commonJsonStr", value.toString());
            return this;
        }

        public Simple_edit title(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("title", value.toString());
            return this;
        }

        public Simple_edit url(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("url", value.toString());
            return this;
        }

        /**
         * contentKey is also a Comment setter, with identical spelling.
         */
        public Simple_edit contentKey(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("contentKey", value.toString());
            return this;
        }

    }

    /**
     * Builder for RecommendTopicListActivity with a single circleId extra.
     */
    public static class Topicrecommendlist {
        Context ctx;
        Intent intent;

        public Topicrecommendlist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, RecommendTopicListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * circleId(9L) stores "9"; a Long and an Integer with the same value produce the same
         * text.
         */
        public Topicrecommendlist circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

    }

    /**
     * Opens CommunityInfoActivity with an assistantId extra.
     */
    public static class CommunityInfo {
        Context ctx;
        Intent intent;

        public CommunityInfo(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, CommunityInfoActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * assistantId(9) stores "9". Assistant's own id setter uses the plain key "id".
         */
        public CommunityInfo assistantId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("assistantId", value.toString());
            return this;
        }

    }

    /**
     * Builder for VideoSearchActivity with no named setters.
     */
    public static class VideoSearch {
        Context ctx;
        Intent intent;

        public VideoSearch(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, VideoSearchActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens CardPackageActivity under the "cardwallet" key, with type and from extras.
     */
    public static class Cardwallet {
        Context ctx;
        Intent intent;

        public Cardwallet(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, CardPackageActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public Cardwallet type(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("type", value.toString());
            return this;
        }

        /**
         * from is a legal Java method name and stores under "from"; from("home") stores "home".
         */
        public Cardwallet from(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("from", value.toString());
            return this;
        }

    }

    /**
     * Builder for ShowListActivity. The fragment under the same "showList" key is not involved.
     */
    public static class ShowList {
        Context ctx;
        Intent intent;

        public ShowList(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ShowListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * circleId(7) stores "7".
         */
        public ShowList circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

    }

    /**
     * Opens ShowInfoActivity ("showInfodetail") with a typeShare extra, a key it shares with
     * BusinessInfo.
     */
    public static class ShowInfodetail {
        Context ctx;
        Intent intent;

        public ShowInfodetail(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ShowInfoActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * typeShare(true) stores "true"; absence of the call leaves no typeShare extra at all.
         */
        public ShowInfodetail typeShare(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("typeShare", value.toString());
            return this;
        }

    }

    /**
     * Builder for SystemNotifyActivity without setters.
     */
    public static class SystemNotify {
        Context ctx;
        Intent intent;

        public SystemNotify(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, SystemNotifyActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens ClockinActivity under the "punchCardList" key, with circleId and taskId extras, the
     * same two keys TaskDetail writes.
     */
    public static class PunchCardList {
        Context ctx;
        Intent intent;

        public PunchCardList(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ClockinActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public PunchCardList circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

        /**
         * taskId(77) stores "77". Leaving it unset means there is no taskId extra at all.
         */
        public PunchCardList taskId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("taskId", value.toString());
            return this;
        }

    }

    /**
     * Builder for GroupChatHomePageActivity with id, name, des and picUrl extras.
     */
    public static class Groupchatindex {
        Context ctx;
        Intent intent;

        public Groupchatindex(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, GroupChatHomePageActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * Stores under "id", which differs from the "groupid" and "group_id" keys used by other
         * group builders. Extras are matched by exact key.
         */
        public Groupchatindex id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("id", value.toString());
            return this;
        }

        public Groupchatindex name(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("name", value.toString());
            return this;
        }

        public Groupchatindex des(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("des", value.toString());
            return this;
        }

        /**
         * picUrl keeps its camel case. Latestcontentlist writes the lower-case "picurl", which is
         * a separate extra.
         */
        public Groupchatindex picUrl(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("picUrl", value.toString());
            return this;
        }

    }

    /**
     * Opens AllTopicSearchActivity ("topicsearch") and has no named setters. Search_topic, by
     * contrast, opens SearchTopicActivity.
     */
    public static class Topicsearch {
        Context ctx;
        Intent intent;

        public Topicsearch(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, AllTopicSearchActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for PurchasedColumnActivity with no named setters.
     */
    public static class ColumnPurchased {
        Context ctx;
        Intent intent;

        public ColumnPurchased(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, PurchasedColumnActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens ClockInContentDetailActivity with id and comment_id extras.
     */
    public static class PunchCardContentView {
        Context ctx;
        Intent intent;

        public PunchCardContentView(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ClockInContentDetailActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * id(15) stores "15" under the bare key "id".
         */
        public PunchCardContentView id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("id", value.toString());
            return this;
        }

        /**
         * comment_id(0) stores "0" rather than being skipped; only null is treated as absent.
         */
        public PunchCardContentView comment_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("comment_id", value.toString());
            return this;
        }

    }

    /**
     * Builder for ColumnShareActivity with one sharedata extra.
     */
    public static class ColumnShare {
        Context ctx;
        Intent intent;

        public ColumnShare(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ColumnShareActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * The whole share payload travels as one string. A java.util.Map passed here would be
         * stored as its toString() form, such as "{a=1}".
         */
        public ColumnShare sharedata(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("sharedata", value.toString());
            return this;
        }

    }

    /**
     * Builder named after the "photoActivity" key. It opens PhotoShopActivity with title and
     * userId extras.
     */
    public static class PhotoActivity {
        Context ctx;
        Intent intent;

        public PhotoActivity(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, PhotoShopActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public PhotoActivity title(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("title", value.toString());
            return this;
        }

        /**
         * userId(5).title("t") and title("t").userId(5) produce the same intent, since each setter
         * writes only its own key.
         */
        public PhotoActivity userId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userId", value.toString());
            return this;
        }

    }

    /**
     * Opens AtFansActivity with a user_id extra.
     */
    public static class AtFans {
        Context ctx;
        Intent intent;

        public AtFans(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, AtFansActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        /**
         * Needs an Activity context. Whatever result the opened screen sets is delivered to that
         * activity's onActivityResult under requestCode.
         */
        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * user_id(12) stores "12" under the underscored key.
         */
        public AtFans user_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("user_id", value.toString());
            return this;
        }

    }

    /**
     * Builder for SettingActivity without named setters.
     */
    public static class Setting {
        Context ctx;
        Intent intent;

        public Setting(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, SettingActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens GroupAddApplyActivity through nine setters. It carries both an id and a groupid extra;
     * these are independent keys, and setting one never fills the other.
     */
    public static class GroupAddApply {
        Context ctx;
        Intent intent;

        public GroupAddApply(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, GroupAddApplyActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public GroupAddApply id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("id", value.toString());
            return this;
        }

        /**
         * userCanJoinMax(5).joinGroupCount(3) stores "5" and "3". Nothing here compares the two
         * values.
         */
        public GroupAddApply userCanJoinMax(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userCanJoinMax", value.toString());
            return this;
        }

        public GroupAddApply joinGroupCount(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("joinGroupCount", value.toString());
            return this;
        }

        /**
         * Flags such as isPoster and needAudit are sent as text, so isPoster(1) stores "1" and
         * isPoster(true) stores "true". These are different strings.
         */
        public GroupAddApply isPoster(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("isPoster", value.toString());
            return this;
        }

        public GroupAddApply needAudit(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("needAudit", value.toString());
            return this;
        }

        /**
         * posterIsDefault is also a GroupShareQRcode setter with the same spelling.
         */
        public GroupAddApply posterIsDefault(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("posterIsDefault", value.toString());
            return this;
        }

        public GroupAddApply posterPicUrl(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("posterPicUrl", value.toString());
            return this;
        }

        /**
         * groupid(8) stores "8" under "groupid" and leaves any "id" extra untouched.
         */
        public GroupAddApply groupid(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("groupid", value.toString());
            return this;
        }

        public GroupAddApply name(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("name", value.toString());
            return this;
        }

    }

    /**
     * Builder for UserLabelActivity under the "tagedit" key, with no named setters.
     */
    public static class Tagedit {
        Context ctx;
        Intent intent;

        public Tagedit(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, UserLabelActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens VideoPlayActivity with a contentId extra.
     */
    public static class VideoPlayer {
        Context ctx;
        Intent intent;

        public VideoPlayer(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, VideoPlayActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * contentId(9) stores "9"; the same key spelling is used by VideoContent, FullScreen and
         * the column builders.
         */
        public VideoPlayer contentId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("contentId", value.toString());
            return this;
        }

    }

    /**
     * Builder for CardRecordActivity without setters.
     */
    public static class CardRecord {
        Context ctx;
        Intent intent;

        public CardRecord(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, CardRecordActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens CreateGroupActivity ("groupChatCreate") with createMax and groupsCount extras.
     */
    public static class GroupChatCreate {
        Context ctx;
        Intent intent;

        public GroupChatCreate(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, CreateGroupActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * createMax(10) stores "10" as text.
         */
        public GroupChatCreate createMax(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("createMax", value.toString());
            return this;
        }

        /**
         * groupsCount(2) stores "2".
         */
        public GroupChatCreate groupsCount(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("groupsCount", value.toString());
            return this;
        }

    }

    /**
     * Builder for UserToolActivity. The key's underscore carries into the class name User_tools.
     */
    public static class User_tools {
        Context ctx;
        Intent intent;

        public User_tools(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, UserToolActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens BusinessMemberActivity with circle_id and fid, the same pair ThreadMember writes.
     */
    public static class BusinessMember {
        Context ctx;
        Intent intent;

        public BusinessMember(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, BusinessMemberActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public BusinessMember circle_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circle_id", value.toString());
            return this;
        }

        /**
         * fid(4).fid(null) keeps "4", because the null call returns before touching the intent.
         */
        public BusinessMember fid(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("fid", value.toString());
            return this;
        }

    }

    /**
     * Builder for ContactsListActivity with a type extra.
     */
    public static class ContactsList {
        Context ctx;
        Intent intent;

        public ContactsList(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ContactsListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * type(1) stores "1".
         */
        public ContactsList type(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("type", value.toString());
            return this;
        }

    }

    /**
     * Opens BusinessListActivity for the "businessCircle" key, with circleId and fid.
     * Business_circle targets BusinessCircleActivity and writes userId instead.
     */
    public static class BusinessCircle {
        Context ctx;
        Intent intent;

        public BusinessCircle(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, BusinessListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public BusinessCircle circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

        public BusinessCircle fid(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("fid", value.toString());
            return this;
        }

    }

    /**
     * Builder for RollingNoticeActivity with a catId extra.
     */
    public static class RollingNotice {
        Context ctx;
        Intent intent;

        public RollingNotice(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, RollingNoticeActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * catId(6) stores "6".
         */
        public RollingNotice catId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("catId", value.toString());
            return this;
        }

    }

    /**
     * Opens ThreadSortActivity with fid, circleId, jumpTo and predata extras.
     */
    public static class ThreadSort {
        Context ctx;
        Intent intent;

        public ThreadSort(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ThreadSortActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public ThreadSort fid(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("fid", value.toString());
            return this;
        }

        public ThreadSort circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

        /**
         * jumpTo is written the same way by ThreadPost, LongcontentPost and ShowPost, each for its
         * own activity.
         */
        public ThreadSort jumpTo(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("jumpTo", value.toString());
            return this;
        }

        /**
         * predata carries whatever toString() yields, and a String payload is stored as is.
         * predata(null) leaves any earlier predata value in place.
         */
        public ThreadSort predata(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("predata", value.toString());
            return this;
        }

    }

    /**
     * Builder for UserReplyActivity, reached by "userSharePost"; it has no named setters.
     */
    public static class UserSharePost {
        Context ctx;
        Intent intent;

        public UserSharePost(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, UserReplyActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens UserAuthenticationActivity; extras can only be added through data().
     */
    public static class UserAuthentication {
        Context ctx;
        Intent intent;

        public UserAuthentication(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, UserAuthenticationActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for VideoCourseDetailActivity with contentId and comment_id. ColumnArticleView and
     * ColumnAudioView write the same two keys for their own activities.
     */
    public static class ColumnVideoView {
        Context ctx;
        Intent intent;

        public ColumnVideoView(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, VideoCourseDetailActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public ColumnVideoView contentId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("contentId", value.toString());
            return this;
        }

        /**
         * comment_id(55) stores "55".
         */
        public ColumnVideoView comment_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("comment_id", value.toString());
            return this;
        }

    }

    /**
     * Opens UserInfoActivity without named setters.
     */
    public static class UserInfo {
        Context ctx;
        Intent intent;

        public UserInfo(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, UserInfoActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for ThreadInfoActivity without named setters, so any thread identifier must go
     * through data().
     */
    public static class ThreadInfo {
        Context ctx;
        Intent intent;

        public ThreadInfo(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ThreadInfoActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens InfoNotificationActivity; there are no named setters.
     */
    public static class InfoNotification {
        Context ctx;
        Intent intent;

        public InfoNotification(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, InfoNotificationActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for CircleSortActivity under the "grouplist" key. It is unrelated to the
     * GroupListActivity classes used by GroupChatlist and GrouplistActivity.
     */
    public static class Grouplist {
        Context ctx;
        Intent intent;

        public Grouplist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, CircleSortActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public Grouplist type(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("type", value.toString());
            return this;
        }

        /**
         * cateId(4) stores "4".
         */
        public Grouplist cateId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("cateId", value.toString());
            return this;
        }

        /**
         * title is written under the same key as many other builders, but each builder has its own
         * intent, so values never leak between them.
         */
        public Grouplist title(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("title", value.toString());
            return this;
        }

    }

    /**
     * Opens CommunityAssistantActivity ("assistant") with id, name, type and menu extras.
     */
    public static class Assistant {
        Context ctx;
        Intent intent;

        public Assistant(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, CommunityAssistantActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public Assistant id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("id", value.toString());
            return this;
        }

        public Assistant name(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("name", value.toString());
            return this;
        }

        public Assistant type(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("type", value.toString());
            return this;
        }

        /**
         * menu receives an object reduced to its toString(). A java.util.List would be stored in
         * its bracketed form, such as "[a, b]".
         */
        public Assistant menu(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("menu", value.toString());
            return this;
        }

    }

    /**
     * Builder for TaskDetailsActivity ("taskDetail") with link, title, circleId and taskId extras.
     */
    public static class TaskDetail {
        Context ctx;
        Intent intent;

        public TaskDetail(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, TaskDetailsActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * link(uri) stores the URI's string form, so an android.net.Uri and the equivalent String
         * give the same text.
         */
        public TaskDetail link(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("link", value.toString());
            return this;
        }

        public TaskDetail title(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("title", value.toString());
            return this;
        }

        public TaskDetail circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

        public TaskDetail taskId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("taskId", value.toString());
            return this;
        }

    }

    /**
     * Opens AllBusinessActivity with a circleId extra.
     */
    public static class AllBusiness {
        Context ctx;
        Intent intent;

        public AllBusiness(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, AllBusinessActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public AllBusiness circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

    }

    /**
     * Builder for OnSiteLetterActivity without named setters.
     */
    public static class OnSiteLetter {
        Context ctx;
        Intent intent;

        public OnSiteLetter(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, OnSiteLetterActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens GroupQRcodeActivity with groupid and qrcode_url. GroupShareQRcode writes these two
     * keys plus posterIsDefault and fromAddApply.
     */
    public static class GroupQRcode {
        Context ctx;
        Intent intent;

        public GroupQRcode(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, GroupQRcodeActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public GroupQRcode groupid(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("groupid", value.toString());
            return this;
        }

        /**
         * qrcode_url keeps the underscore; a value stored under "qrcodeUrl" would be a different
         * extra.
         */
        public GroupQRcode qrcode_url(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("qrcode_url", value.toString());
            return this;
        }

    }

    /**
     * Builder for BrowseRecordsActivity, the "history" route, with no named setters.
     */
    public static class History {
        Context ctx;
        Intent intent;

        public History(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, BrowseRecordsActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens AccountSecurityActivity ("securitySetting") and has no setters.
     */
    public static class SecuritySetting {
        Context ctx;
        Intent intent;

        public SecuritySetting(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, AccountSecurityActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for PayVerifyActivity with no named setters.
     */
    public static class PayVerify {
        Context ctx;
        Intent intent;

        public PayVerify(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, PayVerifyActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        /**
         * Suited to screens whose outcome the caller waits for: ctx receives onActivityResult with
         * the same requestCode passed here.
         */
        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens BusinessHomepageActivity under the "userBussinessHome" key, with a userId extra.
     */
    public static class UserBussinessHome {
        Context ctx;
        Intent intent;

        public UserBussinessHome(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, BusinessHomepageActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public UserBussinessHome userId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userId", value.toString());
            return this;
        }

    }

    /**
     * Builder for WxBindActivity without setters.
     */
    public static class WxBind {
        Context ctx;
        Intent intent;

        public WxBind(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, WxBindActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens GroupInforUpdateActivity ("groupchatedit") with an id extra.
     */
    public static class Groupchatedit {
        Context ctx;
        Intent intent;

        public Groupchatedit(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, GroupInforUpdateActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * id(31) stores "31" under the bare key "id".
         */
        public Groupchatedit id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("id", value.toString());
            return this;
        }

    }

    /**
     * Builder for DraftBoxActivity ("draftlist") with no setters.
     */
    public static class Draftlist {
        Context ctx;
        Intent intent;

        public Draftlist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, DraftBoxActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens VideoRecordActivity with an uploadType extra.
     */
    public static class VideoRecord {
        Context ctx;
        Intent intent;

        public VideoRecord(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, VideoRecordActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * uploadType(1) stores "1"; SeniorShortVideo uses the same key for ShotVideoActivity.
         */
        public VideoRecord uploadType(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("uploadType", value.toString());
            return this;
        }

    }

    /**
     * Builder for LookPictureActivity without named setters.
     */
    public static class LookPicture {
        Context ctx;
        Intent intent;

        public LookPicture(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, LookPictureActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens ChangePhoneActivity under the "phoneToBind" key, with a code extra.
     */
    public static class PhoneToBind {
        Context ctx;
        Intent intent;

        public PhoneToBind(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ChangePhoneActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * code("0086") keeps the leading zeros because the value is stored as text, whereas
         * code(86) would store "86".
         */
        public PhoneToBind code(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("code", value.toString());
            return this;
        }

    }

    /**
     * Builder for FilterActivity with fid, sortid, firstJsonStr and secondJsonStr extras.
     */
    public static class Filter_activity {
        Context ctx;
        Intent intent;

        public Filter_activity(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, FilterActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public Filter_activity fid(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("fid", value.toString());
            return this;
        }

        /**
         * Written as lower-case "sortid". ThreadPost writes "sortId", and the two keys do not
         * match each other.
         */
        public Filter_activity sortid(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("sortid", value.toString());
            return this;
        }

        public Filter_activity firstJsonStr(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("firstJsonStr", value.toString());
            return this;
        }

        /**
         * firstJsonStr and secondJsonStr are separate extras; setting only one leaves the other
         * absent.
         */
        public Filter_activity secondJsonStr(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("secondJsonStr", value.toString());
            return this;
        }

    }

    /**
     * Opens SayHelloActivity for the "datingChatPay" key, with a userId extra.
     */
    public static class DatingChatPay {
        Context ctx;
        Intent intent;

        public DatingChatPay(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, SayHelloActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public DatingChatPay userId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userId", value.toString());
            return this;
        }

    }

    /**
     * Builder for ChatView with a type extra.
     */
    public static class Chat {
        Context ctx;
        Intent intent;

        public Chat(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ChatView.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * type(1) stores "1".
         */
        public Chat type(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("type", value.toString());
            return this;
        }

    }

    /**
     * Opens TopicListNewActivity. The fragment under the same key is not used here.
     */
    public static class Topiclistnew {
        Context ctx;
        Intent intent;

        public Topiclistnew(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, TopicListNewActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * type("hot") stores "hot".
         */
        public Topiclistnew type(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("type", value.toString());
            return this;
        }

    }

    /**
     * Builder for MeetRankListActivity with no setters.
     */
    public static class MeetRank {
        Context ctx;
        Intent intent;

        public MeetRank(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, MeetRankListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens BusinessInfoActivity with a typeShare extra.
     */
    public static class BusinessInfo {
        Context ctx;
        Intent intent;

        public BusinessInfo(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, BusinessInfoActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public BusinessInfo typeShare(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("typeShare", value.toString());
            return this;
        }

    }

    /**
     * Builder for SearchPeopleIndexActivity under "contactIndex", with no setters.
     */
    public static class ContactIndex {
        Context ctx;
        Intent intent;

        public ContactIndex(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, SearchPeopleIndexActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens ForumStyleListActivity with fid and circleId.
     */
    public static class ForumThreadList {
        Context ctx;
        Intent intent;

        public ForumThreadList(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ForumStyleListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public ForumThreadList fid(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("fid", value.toString());
            return this;
        }

        /**
         * circleId(2).fid(9) stores both; neither setter depends on the other having been called.
         */
        public ForumThreadList circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

    }

    /**
     * Builder for UserForumContentActivity without named setters.
     */
    public static class UserForumPost {
        Context ctx;
        Intent intent;

        public UserForumPost(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, UserForumContentActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens ChatApplyActivity; there are no named setters.
     */
    public static class ChatApply {
        Context ctx;
        Intent intent;

        public ChatApply(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ChatApplyActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for CommentActivity with postUrl, contentKey, picsKey and hint extras.
     */
    public static class Comment {
        Context ctx;
        Intent intent;

        public Comment(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, CommentActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public Comment postUrl(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("postUrl", value.toString());
            return this;
        }

        public Comment contentKey(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("contentKey", value.toString());
            return this;
        }

        /**
         * picsKey and contentKey take any object and store its text, so picsKey("pics") puts
         * "pics" under the extra named picsKey.
         */
        public Comment picsKey(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("picsKey", value.toString());
            return this;
        }

        /**
         * hint("") stores an empty hint, whereas hint(null) stores none.
         */
        public Comment hint(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("hint", value.toString());
            return this;
        }

    }

    /**
     * Builder named after the "groupMemberListActivity" key. It opens AtGroupMemberListActivity
     * with group_id and isManager.
     */
    public static class GroupMemberListActivity {
        Context ctx;
        Intent intent;

        public GroupMemberListActivity(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, AtGroupMemberListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public GroupMemberListActivity group_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("group_id", value.toString());
            return this;
        }

        /**
         * isManager(false) stores "false" rather than being skipped; only a null argument leaves
         * the extra out.
         */
        public GroupMemberListActivity isManager(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("isManager", value.toString());
            return this;
        }

    }

    /**
     * Builder for CardlistActivity with no named setters.
     */
    public static class Cardlist {
        Context ctx;
        Intent intent;

        public Cardlist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, CardlistActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens JsCallNativeShareCardActivity with naviTitle, tips, topicHeadBgUrl, linkUrl, des and
     * mShareStr extras. Three of these keys (topicHeadBgUrl, linkUrl and des) also appear on
     * ShareCard.
     */
    public static class JsCallNativeShareCard {
        Context ctx;
        Intent intent;

        public JsCallNativeShareCard(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, JsCallNativeShareCardActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public JsCallNativeShareCard naviTitle(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("naviTitle", value.toString());
            return this;
        }

        public JsCallNativeShareCard tips(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("tips", value.toString());
            return this;
        }

        public JsCallNativeShareCard topicHeadBgUrl(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("topicHeadBgUrl", value.toString());
            return this;
        }

        public JsCallNativeShareCard linkUrl(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("linkUrl", value.toString());
            return this;
        }

        public JsCallNativeShareCard des(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("des", value.toString());
            return this;
        }

        /**
         * The key keeps its m prefix: mShareStr(x) writes the extra "mShareStr", not "shareStr".
         */
        public JsCallNativeShareCard mShareStr(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("mShareStr", value.toString());
            return this;
        }

    }

    /**
     * Builder for ShareCardActivity with twelve setters. Each setter that is not called leaves its
     * key absent, so a caller can fill only the fields a given card uses.
     */
    public static class ShareCard {
        Context ctx;
        Intent intent;

        public ShareCard(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ShareCardActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * topicHeadBgUrl and topicHeadUrl are two separate keys, and setting one does not set the
         * other.
         */
        public ShareCard topicHeadBgUrl(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("topicHeadBgUrl", value.toString());
            return this;
        }

        public ShareCard topicHeadUrl(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("topicHeadUrl", value.toString());
            return this;
        }

        public ShareCard topicTitle(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("topicTitle", value.toString());
            return this;
        }

        public ShareCard activityRules(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("activityRules", value.toString());
            return this;
        }

        public ShareCard linkUrl(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("linkUrl", value.toString());
            return this;
        }

        public ShareCard des(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("des", value.toString());
            return this;
        }

        public ShareCard topicTag(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("topicTag", value.toString());
            return this;
        }

        public ShareCard userTag(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userTag", value.toString());
            return this;
        }

        public ShareCard groupIconSrc(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("groupIconSrc", value.toString());
            return this;
        }

        /**
         * userId(3) stores "3" in camel case; PraiseMember and ShowMember use underscored keys for
         * their ids instead.
         */
        public ShareCard userId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userId", value.toString());
            return this;
        }

        public ShareCard certPicUrl(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("certPicUrl", value.toString());
            return this;
        }

        public ShareCard medalPicUrl(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("medalPicUrl", value.toString());
            return this;
        }

    }

    /**
     * Opens FinishListActivity under the "finisList" key, with a circleId extra.
     */
    public static class FinisList {
        Context ctx;
        Intent intent;

        public FinisList(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, FinishListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public FinisList circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

    }

    /**
     * Builder for UserCollectActivity with a userId extra.
     */
    public static class UserCollection {
        Context ctx;
        Intent intent;

        public UserCollection(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, UserCollectActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public UserCollection userId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userId", value.toString());
            return this;
        }

    }

    /**
     * Opens RankListActivtiy ("rankList") with circleId and pushCardNum extras.
     */
    public static class RankList {
        Context ctx;
        Intent intent;

        public RankList(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, RankListActivtiy.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public RankList circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

        /**
         * pushCardNum(30) stores "30".
         */
        public RankList pushCardNum(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("pushCardNum", value.toString());
            return this;
        }

    }

    /**
     * Builder for VideoAlbumListActivity with title and albumId. VideoAlbumList, despite its
     * similar name, opens AllVideoAlbumActivity.
     */
    public static class VideoAlbum {
        Context ctx;
        Intent intent;

        public VideoAlbum(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, VideoAlbumListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public VideoAlbum title(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("title", value.toString());
            return this;
        }

        /**
         * albumId(21) stores "21".
         */
        public VideoAlbum albumId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("albumId", value.toString());
            return this;
        }

    }

    /**
     * Opens ColumnInfoActivity ("columnHome") with a columnId extra.
     */
    public static class ColumnHome {
        Context ctx;
        Intent intent;

        public ColumnHome(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ColumnInfoActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public ColumnHome columnId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("columnId", value.toString());
            return this;
        }

    }

    /**
     * Builder whose name matches the "NotifyActivity" key, so it shadows the activity's simple
     * name inside UrlSchemeProxy. The constructor therefore names
     * net.duohuo.magappx.chat.activity.NotifyActivity in full.
     */
    public static class NotifyActivity {
        Context ctx;
        Intent intent;

        public NotifyActivity(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, net.duohuo.magappx.chat.activity.NotifyActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public NotifyActivity title(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("title", value.toString());
            return this;
        }

        /**
         * code("7") stores "7" under code. PhoneToBind writes the same key for a different
         * activity.
         */
        public NotifyActivity code(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("code", value.toString());
            return this;
        }

    }

    /**
     * Opens UserHomeActivity with userId, username and openBusinessHome extras.
     */
    public static class UserHome {
        Context ctx;
        Intent intent;

        public UserHome(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, UserHomeActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public UserHome userId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userId", value.toString());
            return this;
        }

        public UserHome username(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("username", value.toString());
            return this;
        }

        /**
         * openBusinessHome(true) stores "true"; without the call the extra is absent.
         */
        public UserHome openBusinessHome(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("openBusinessHome", value.toString());
            return this;
        }

    }

    /**
     * Builder for ShowTopicContentListActivity with a topicId extra; AnimateList writes the same
     * key.
     */
    public static class TopicContentList {
        Context ctx;
        Intent intent;

        public TopicContentList(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ShowTopicContentListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public TopicContentList topicId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("topicId", value.toString());
            return this;
        }

    }

    /**
     * Opens ShowMemberActivity with a circle_id extra.
     */
    public static class ShowMember {
        Context ctx;
        Intent intent;

        public ShowMember(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ShowMemberActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public ShowMember circle_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circle_id", value.toString());
            return this;
        }

    }

    /**
     * Builder for MeetEditInfoActivity without setters.
     */
    public static class MeetEdit {
        Context ctx;
        Intent intent;

        public MeetEdit(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, MeetEditInfoActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens TicketlistAcitivity ("ticketlist") and has no setters.
     */
    public static class Ticketlist {
        Context ctx;
        Intent intent;

        public Ticketlist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, TicketlistAcitivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for AllFindActivity. "activitylist" also maps to AllFindActivityFragment, which this
     * builder does not use.
     */
    public static class Activitylist {
        Context ctx;
        Intent intent;

        public Activitylist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, AllFindActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens the openimui.group GroupListActivity, written with its package because the import
     * binds the simple name to the chat.activity.group class.
     */
    public static class GrouplistActivity {
        Context ctx;
        Intent intent;

        public GrouplistActivity(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, net.duohuo.magappx.openimui.group.GroupListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for IndexTabActivity ("mainIndex") with a toUrl extra.
     */
    public static class MainIndex {
        Context ctx;
        Intent intent;

        public MainIndex(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, IndexTabActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * toUrl carries a single string; this class does not look it up in urls itself.
         */
        public MainIndex toUrl(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("toUrl", value.toString());
            return this;
        }

    }

    /**
     * Opens PicPickAlbumActivity from the uikit.picpick package with a loaderVideo extra.
     */
    public static class Pic_pick_album {
        Context ctx;
        Intent intent;

        public Pic_pick_album(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, PicPickAlbumActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * loaderVideo(true) stores "true".
         */
        public Pic_pick_album loaderVideo(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("loaderVideo", value.toString());
            return this;
        }

    }

    /**
     * Builder for AllCouponActivity with circleId and userId.
     */
    public static class AllCoupon {
        Context ctx;
        Intent intent;

        public AllCoupon(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, AllCouponActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public AllCoupon circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

        public AllCoupon userId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userId", value.toString());
            return this;
        }

    }

    /**
     * Opens RecommendActivity without setters.
     */
    public static class Recommend {
        Context ctx;
        Intent intent;

        public Recommend(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, RecommendActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for QQBindActivity with no named setters.
     */
    public static class QqBind {
        Context ctx;
        Intent intent;

        public QqBind(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, QQBindActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens AllVideoAlbumActivity for "videoAlbumList", not VideoAlbumListActivity, which belongs
     * to the VideoAlbum builder.
     */
    public static class VideoAlbumList {
        Context ctx;
        Intent intent;

        public VideoAlbumList(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, AllVideoAlbumActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for ThreadPostActivity with name, circleId, fid, predata, sortId, showSort, typeId
     * and jumpTo extras.
     */
    public static class ThreadPost {
        Context ctx;
        Intent intent;

        public ThreadPost(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ThreadPostActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public ThreadPost name(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("name", value.toString());
            return this;
        }

        public ThreadPost circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

        public ThreadPost fid(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("fid", value.toString());
            return this;
        }

        public ThreadPost predata(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("predata", value.toString());
            return this;
        }

        /**
         * sortId uses camel case here, while Filter_activity writes "sortid". Extra names are
         * case-sensitive.
         */
        public ThreadPost sortId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("sortId", value.toString());
            return this;
        }

        /**
         * showSort(1) stores "1" and is independent of sortId.
         */
        public ThreadPost showSort(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("showSort", value.toString());
            return this;
        }

        public ThreadPost typeId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("typeId", value.toString());
            return this;
        }

        /**
         * jumpTo(x).jumpTo(null) keeps x, because the null call returns before touching the
         * intent.
         */
        public ThreadPost jumpTo(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("jumpTo", value.toString());
            return this;
        }

    }

    /**
     * Opens ImageZoomActivity from uikit.picpick with file, topath and compress extras.
     */
    public static class Image_zoom {
        Context ctx;
        Intent intent;

        public Image_zoom(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ImageZoomActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * file(new File("a.jpg")) stores "a.jpg", the File's path text.
         */
        public Image_zoom file(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("file", value.toString());
            return this;
        }

        public Image_zoom topath(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("topath", value.toString());
            return this;
        }

        /**
         * compress(true) stores "true".
         */
        public Image_zoom compress(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("compress", value.toString());
            return this;
        }

    }

    /**
     * Builder for AddAccountLoginActivity with no named setters.
     */
    public static class AddAccountLogin {
        Context ctx;
        Intent intent;

        public AddAccountLogin(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, AddAccountLoginActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens ShowAllTopicActivity ("topiclist"). ShowAllTopics has the same four setters but opens
     * ShowAllTopicsActivity.
     */
    public static class Topiclist {
        Context ctx;
        Intent intent;

        public Topiclist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ShowAllTopicActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public Topiclist circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

        public Topiclist userId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userId", value.toString());
            return this;
        }

        /**
         * isAllTopic(true).isMyTopic(false) stores "true" and "false". Both keys can be present at
         * once, since nothing here makes them exclusive.
         */
        public Topiclist isAllTopic(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("isAllTopic", value.toString());
            return this;
        }

        public Topiclist isMyTopic(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("isMyTopic", value.toString());
            return this;
        }

    }

    /**
     * Builder for FriendIndexActivity ("meetHome") with userId and picUrl.
     */
    public static class MeetHome {
        Context ctx;
        Intent intent;

        public MeetHome(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, FriendIndexActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public MeetHome userId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userId", value.toString());
            return this;
        }

        public MeetHome picUrl(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("picUrl", value.toString());
            return this;
        }

    }

    /**
     * Opens PraiseMemberActivity with circle_id, url and des.
     */
    public static class PraiseMember {
        Context ctx;
        Intent intent;

        public PraiseMember(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, PraiseMemberActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public PraiseMember circle_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circle_id", value.toString());
            return this;
        }

        public PraiseMember url(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("url", value.toString());
            return this;
        }

        public PraiseMember des(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("des", value.toString());
            return this;
        }

    }

    /**
     * Builder for ServiceChatActivity with a name extra.
     */
    public static class ServiceChat {
        Context ctx;
        Intent intent;

        public ServiceChat(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ServiceChatActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public ServiceChat name(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("name", value.toString());
            return this;
        }

    }

    /**
     * Opens ErrorActivity ("errorPage") with an errorTips extra.
     */
    public static class ErrorPage {
        Context ctx;
        Intent intent;

        public ErrorPage(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ErrorActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * errorTips(e) with an exception stores e.toString(), which is the class name followed by
         * the message, for example "java.io.IOException: closed".
         */
        public ErrorPage errorTips(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("errorTips", value.toString());
            return this;
        }

    }

    /**
     * Builder for LongContentPostAcitivity with circleId, title, topicTitle, predata and jumpTo
     * extras.
     */
    public static class LongcontentPost {
        Context ctx;
        Intent intent;

        public LongcontentPost(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, LongContentPostAcitivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public LongcontentPost circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

        public LongcontentPost title(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("title", value.toString());
            return this;
        }

        /**
         * topicTitle and title are different extras, and either may be set without the other.
         */
        public LongcontentPost topicTitle(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("topicTitle", value.toString());
            return this;
        }

        public LongcontentPost predata(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("predata", value.toString());
            return this;
        }

        public LongcontentPost jumpTo(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("jumpTo", value.toString());
            return this;
        }

    }

    /**
     * Opens InterestSearchUserActivity ("findtaglist") with tag_group_id and type.
     */
    public static class Findtaglist {
        Context ctx;
        Intent intent;

        public Findtaglist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, InterestSearchUserActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public Findtaglist tag_group_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("tag_group_id", value.toString());
            return this;
        }

        public Findtaglist type(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("type", value.toString());
            return this;
        }

    }

    /**
     * Builder for FansActivity; its setters match Followlist's keys exactly.
     */
    public static class Fanslist {
        Context ctx;
        Intent intent;

        public Fanslist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, FansActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * fans_count(0) stores "0"; only null is skipped.
         */
        public Fanslist fans_count(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("fans_count", value.toString());
            return this;
        }

        public Fanslist action_name(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("action_name", value.toString());
            return this;
        }

        public Fanslist user_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("user_id", value.toString());
            return this;
        }

    }

    /**
     * Opens MakeFriendsActivity ("datingIndex") without setters.
     */
    public static class DatingIndex {
        Context ctx;
        Intent intent;

        public DatingIndex(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, MakeFriendsActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for UserInformationActivity, reached by "useredit"; it has no setters.
     */
    public static class Useredit {
        Context ctx;
        Intent intent;

        public Useredit(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, UserInformationActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens ResentVisitActivity for "visitorlist"; it has no setters.
     */
    public static class Visitorlist {
        Context ctx;
        Intent intent;

        public Visitorlist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ResentVisitActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for GroupShareQRActivity with groupid, qrcode_url, posterIsDefault and fromAddApply.
     */
    public static class GroupShareQRcode {
        Context ctx;
        Intent intent;

        public GroupShareQRcode(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, GroupShareQRActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public GroupShareQRcode groupid(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("groupid", value.toString());
            return this;
        }

        public GroupShareQRcode qrcode_url(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("qrcode_url", value.toString());
            return this;
        }

        public GroupShareQRcode posterIsDefault(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("posterIsDefault", value.toString());
            return this;
        }

        /**
         * fromAddApply(true) stores "true".
         */
        public GroupShareQRcode fromAddApply(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("fromAddApply", value.toString());
            return this;
        }

    }

    /**
     * Opens GroupAnnouncementEditActivity with group_id and group_announcement.
     */
    public static class AnnouncementEdit {
        Context ctx;
        Intent intent;

        public AnnouncementEdit(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, GroupAnnouncementEditActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public AnnouncementEdit group_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("group_id", value.toString());
            return this;
        }

        /**
         * The announcement text is stored from toString(). An empty string is kept as an empty
         * extra, unlike null, which stores nothing.
         */
        public AnnouncementEdit group_announcement(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("group_announcement", value.toString());
            return this;
        }

    }

    /**
     * Builder for GroupInfoCheckActivity with an id extra.
     */
    public static class GroupInfoCheck {
        Context ctx;
        Intent intent;

        public GroupInfoCheck(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, GroupInfoCheckActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public GroupInfoCheck id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("id", value.toString());
            return this;
        }

    }

    /**
     * Opens GroupBlackListActivity. It has no setters, so a group identifier must go through
     * data().
     */
    public static class GroupBlack {
        Context ctx;
        Intent intent;

        public GroupBlack(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, GroupBlackListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for MutualConcernActivity without setters.
     */
    public static class MutualConcern {
        Context ctx;
        Intent intent;

        public MutualConcern(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, MutualConcernActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens RecordActivity ("recordPost") with circleId.
     */
    public static class RecordPost {
        Context ctx;
        Intent intent;

        public RecordPost(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, RecordActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public RecordPost circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

    }

    /**
     * Builder for ChatRoomListActivity with no setters.
     */
    public static class ChatRoomlist {
        Context ctx;
        Intent intent;

        public ChatRoomlist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ChatRoomListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens AnimateListActivity with topicId.
     */
    public static class AnimateList {
        Context ctx;
        Intent intent;

        public AnimateList(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, AnimateListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public AnimateList topicId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("topicId", value.toString());
            return this;
        }

    }

    /**
     * Builder for RegisterPhoneActivity with nine setters: type, qqWx, openid, accessToken,
     * account, password, accountType, name and heardUrl.
     */
    public static class RegisterPhone {
        Context ctx;
        Intent intent;

        public RegisterPhone(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, RegisterPhoneActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public RegisterPhone type(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("type", value.toString());
            return this;
        }

        public RegisterPhone qqWx(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("qqWx", value.toString());
            return this;
        }

        public RegisterPhone openid(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("openid", value.toString());
            return this;
        }

        /**
         * accessToken(t) stores t.toString() under accessToken. openid and accessToken are
         * separate keys, set by separate calls.
         */
        public RegisterPhone accessToken(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("accessToken", value.toString());
            return this;
        }

        public RegisterPhone account(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("account", value.toString());
            return this;
        }

        public RegisterPhone password(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("password", value.toString());
            return this;
        }

        public RegisterPhone accountType(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("accountType", value.toString());
            return this;
        }

        public RegisterPhone name(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("name", value.toString());
            return this;
        }

        /**
         * The key is spelled "heardUrl", and readers must use that exact spelling to find the
         * value.
         */
        public RegisterPhone heardUrl(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("heardUrl", value.toString());
            return this;
        }

    }

    /**
     * Opens ToolsActivity ("toollist"); it has no setters.
     */
    public static class Toollist {
        Context ctx;
        Intent intent;

        public Toollist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ToolsActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for ShowAllTopicsActivity with the same setter keys as Topiclist.
     */
    public static class ShowAllTopics {
        Context ctx;
        Intent intent;

        public ShowAllTopics(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ShowAllTopicsActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public ShowAllTopics circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

        public ShowAllTopics userId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userId", value.toString());
            return this;
        }

        public ShowAllTopics isAllTopic(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("isAllTopic", value.toString());
            return this;
        }

        public ShowAllTopics isMyTopic(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("isMyTopic", value.toString());
            return this;
        }

    }

    /**
     * Opens ShowPostActivity through seventeen setters, each writing its own key. Any subset may
     * be set, and keys that are never set stay absent.
     */
    public static class ShowPost {
        Context ctx;
        Intent intent;

        public ShowPost(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ShowPostActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public ShowPost addPicFromPick(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("addPicFromPick", value.toString());
            return this;
        }

        public ShowPost addPicFromCamera(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("addPicFromCamera", value.toString());
            return this;
        }

        public ShowPost addVideoFromCamera(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("addVideoFromCamera", value.toString());
            return this;
        }

        /**
         * Writes "circle_id" with an underscore, while ThreadPost and LongcontentPost write
         * "circleId".
         */
        public ShowPost circle_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circle_id", value.toString());
            return this;
        }

        public ShowPost circleTitle(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleTitle", value.toString());
            return this;
        }

        public ShowPost jumpTo(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("jumpTo", value.toString());
            return this;
        }

        public ShowPost predata(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("predata", value.toString());
            return this;
        }

        public ShowPost hint(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("hint", value.toString());
            return this;
        }

        public ShowPost topicContentStr(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("topicContentStr", value.toString());
            return this;
        }

        /**
         * token(x) stores x.toString() under "token", like any other extra here.
         */
        public ShowPost token(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("token", value.toString());
            return this;
        }

        public ShowPost topicTitle(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("topicTitle", value.toString());
            return this;
        }

        public ShowPost addVideoFromLocal(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("addVideoFromLocal", value.toString());
            return this;
        }

        /**
         * showCamera(false) stores "false" and is still present; only showCamera(null) leaves it
         * out.
         */
        public ShowPost showCamera(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("showCamera", value.toString());
            return this;
        }

        public ShowPost showPhotos(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("showPhotos", value.toString());
            return this;
        }

        public ShowPost type(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("type", value.toString());
            return this;
        }

        /**
         * Coordinates are stored through Double.toString. longitude(120.15) gives "120.15", but a
         * very small value such as 0.0001 gives "1.0E-4"; Double.parseDouble reads both forms.
         */
        public ShowPost longitude(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("longitude", value.toString());
            return this;
        }

        /**
         * latitude and longitude are independent calls, and setting one leaves the other absent.
         */
        public ShowPost latitude(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("latitude", value.toString());
            return this;
        }

    }

    /**
     * Builder for VideoPlayFullScreenActivity ("fullScreen") with videoPath, videoPross, contentId
     * and picPath.
     */
    public static class FullScreen {
        Context ctx;
        Intent intent;

        public FullScreen(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, VideoPlayFullScreenActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public FullScreen videoPath(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("videoPath", value.toString());
            return this;
        }

        /**
         * videoPross(15000L) stores "15000".
         */
        public FullScreen videoPross(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("videoPross", value.toString());
            return this;
        }

        public FullScreen contentId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("contentId", value.toString());
            return this;
        }

        public FullScreen picPath(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("picPath", value.toString());
            return this;
        }

    }

    /**
     * Opens FriendDynamicActivity ("friendTimeline") with userId and title.
     */
    public static class FriendTimeline {
        Context ctx;
        Intent intent;

        public FriendTimeline(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, FriendDynamicActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public FriendTimeline userId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userId", value.toString());
            return this;
        }

        public FriendTimeline title(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("title", value.toString());
            return this;
        }

    }

    /**
     * Builder for AccountManageActivity with no setters.
     */
    public static class AccountManage {
        Context ctx;
        Intent intent;

        public AccountManage(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, AccountManageActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens SearchPeopleActivity ("usersearch"); it has no setters.
     */
    public static class Usersearch {
        Context ctx;
        Intent intent;

        public Usersearch(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, SearchPeopleActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for the openimui.group GroupDetailActivity imported at the top. Unlike GroupDetail,
     * it has no group id setter.
     */
    public static class Groupchatdetail {
        Context ctx;
        Intent intent;

        public Groupchatdetail(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, GroupDetailActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens NewPostSquareActivity ("latestcontentlist") with title, des, linkurl and picurl.
     */
    public static class Latestcontentlist {
        Context ctx;
        Intent intent;

        public Latestcontentlist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, NewPostSquareActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public Latestcontentlist title(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("title", value.toString());
            return this;
        }

        public Latestcontentlist des(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("des", value.toString());
            return this;
        }

        /**
         * linkurl is all lower case, unlike linkUrl on ShareCard and JsCallNativeShareCard.
         */
        public Latestcontentlist linkurl(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("linkurl", value.toString());
            return this;
        }

        public Latestcontentlist picurl(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("picurl", value.toString());
            return this;
        }

    }

    /**
     * Builder for the chat.activity.group GroupListActivity; it has no setters.
     */
    public static class GroupChatlist {
        Context ctx;
        Intent intent;

        public GroupChatlist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, GroupListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens IndexRunIntoSbActivity under the "meet" key; it has no setters.
     */
    public static class Meet {
        Context ctx;
        Intent intent;

        public Meet(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, IndexRunIntoSbActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Builder for TextCourseDetailActivity with contentId and comment_id.
     */
    public static class ColumnArticleView {
        Context ctx;
        Intent intent;

        public ColumnArticleView(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, TextCourseDetailActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public ColumnArticleView contentId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("contentId", value.toString());
            return this;
        }

        public ColumnArticleView comment_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("comment_id", value.toString());
            return this;
        }

    }

    /**
     * Opens JoinGroupApplysActivity with a groupId extra.
     */
    public static class Groupchatapplylist {
        Context ctx;
        Intent intent;

        public Groupchatapplylist(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, JoinGroupApplysActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        /**
         * groupId in camel case is one more spelling beside group_id and groupid used elsewhere,
         * and each is a separate extra.
         */
        public Groupchatapplylist groupId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("groupId", value.toString());
            return this;
        }

    }

    /**
     * Builder for ClockInTaskActivity with typeV and circleId.
     */
    public static class ClockInTask {
        Context ctx;
        Intent intent;

        public ClockInTask(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ClockInTaskActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public ClockInTask typeV(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("typeV", value.toString());
            return this;
        }

        public ClockInTask circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

    }

    /**
     * Opens ShowDetailActivity ("showView") with id, jumpToComment and comment_id.
     */
    public static class ShowView {
        Context ctx;
        Intent intent;

        public ShowView(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ShowDetailActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public ShowView id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("id", value.toString());
            return this;
        }

        public ShowView jumpToComment(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("jumpToComment", value.toString());
            return this;
        }

        /**
         * comment_id(123) stores "123". jumpToComment is a separate extra and is not implied by
         * comment_id.
         */
        public ShowView comment_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("comment_id", value.toString());
            return this;
        }

    }

    /**
     * Builder for SystemRemindActivity with no setters.
     */
    public static class SystemRemind {
        Context ctx;
        Intent intent;

        public SystemRemind(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, SystemRemindActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens ChangePasswordActivity ("change_pwd") with a fromWhere extra.
     */
    public static class Change_pwd {
        Context ctx;
        Intent intent;

        public Change_pwd(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ChangePasswordActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public Change_pwd fromWhere(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("fromWhere", value.toString());
            return this;
        }

    }

    /**
     * Builder for MemberListActivity under "activeUserList"; it has no setters.
     */
    public static class ActiveUserList {
        Context ctx;
        Intent intent;

        public ActiveUserList(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, MemberListActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens IndexSearchActivity ("search") with url, fid, circleId and punchCardCircleId.
     */
    public static class Search {
        Context ctx;
        Intent intent;

        public Search(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, IndexSearchActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public Search url(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("url", value.toString());
            return this;
        }

        public Search fid(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("fid", value.toString());
            return this;
        }

        public Search circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

        /**
         * punchCardCircleId and circleId are distinct keys, and setting both stores both.
         */
        public Search punchCardCircleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("punchCardCircleId", value.toString());
            return this;
        }

    }

    /**
     * Builder for BusinessCircleActivity ("business_circle") with a userId extra.
     */
    public static class Business_circle {
        Context ctx;
        Intent intent;

        public Business_circle(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, BusinessCircleActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public Business_circle userId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("userId", value.toString());
            return this;
        }

    }

    /**
     * Opens VoiceCourseDetailActivity ("columnAudioView") with contentId and comment_id.
     */
    public static class ColumnAudioView {
        Context ctx;
        Intent intent;

        public ColumnAudioView(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, VoiceCourseDetailActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public ColumnAudioView contentId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("contentId", value.toString());
            return this;
        }

        public ColumnAudioView comment_id(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("comment_id", value.toString());
            return this;
        }

    }

    /**
     * Builder for ClassifyAdditionActivity ("groupCateIndex") with no setters.
     */
    public static class GroupCateIndex {
        Context ctx;
        Intent intent;

        public GroupCateIndex(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, ClassifyAdditionActivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

    }

    /**
     * Opens XinyuegouListAcitivity ("xygBusinessCircle") with fid and circleId.
     */
    public static class XygBusinessCircle {
        Context ctx;
        Intent intent;

        public XygBusinessCircle(Context ctx) {
            this.ctx = ctx;
            this.intent = new Intent(ctx, XinyuegouListAcitivity.class);
        }

        public void go() {
            this.ctx.startActivity(this.intent);
        }

        public void data(String key, Object value) {
            this.intent.putExtra(key, value.toString());
        }

        public void goForResult(int requestCode) {
            ((Activity) this.ctx).startActivityForResult(this.intent, requestCode);
        }

        public XygBusinessCircle fid(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("fid", value.toString());
            return this;
        }

        /**
         * circleId("12").fid(3) stores "12" and "3", and the call order does not matter.
         */
        public XygBusinessCircle circleId(Object value) {
            if (value == null) {
                return this;
            }
            this.intent.putExtra("circleId", value.toString());
            return this;
        }

    }

    /**
     * Returns the activity class for a route key, or null when the key is absent. A null key also
     * returns null, because no null key is ever put. The result is a raw Class, so the caller
     * builds its own intent from it and bypasses the builders and their named setters.
     */
    public static Class urlToActivity(String url) {
        return urls.get(url);
    }

    /**
     * Looks the key up in fragments only. urlToFragment("showView") returns null even though
     * "showView" is a valid activity key, so callers that accept both kinds must try each lookup.
     */
    public static Class urlToFragment(String url) {
        return fragments.get(url);
    }

}
