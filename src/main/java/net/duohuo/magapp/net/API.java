/*
 * Collects the server endpoint URLs, each formed by appending an endpoint name to basePre and
 * grouped into nested classes, plus event-name strings for the event bus. fixUrl turns relative
 * paths into absolute URLs on the same server. buildUrl rewrites a URL's query: it drops reserved
 * keys, appends client, device and network parameters, and then adds either the login token for
 * this server or identity parameters for outside pages.
 */
package net.duohuo.magapp.net;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.util.MD5;
import net.duohuo.dhroid.util.NetworkUtils;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;

import org.apache.commons.lang3.StringUtils;

public class API {

	/**
	 * Sent as the build parameter on every URL produced by buildUrl.
	 */
	public static final String build ="9.3.2.0";

	/**
	 * Every endpoint constant, fixUrl and buildUrl depend on this root. It must end with a slash
	 * because endpoint names are appended without one, and buildUrl compares each rebuilt URL
	 * against it as a prefix to decide whether to send the token.
	 */
	public static final String basePre = "http://app.cityportal.example/";

	/**
	 * Endpoints outside the feature groups below. getAppAction is the only method here, and it
	 * returns the same concatenation on every call.
	 */
	public static class Global {

		public static final String bindphone = basePre + "pro_index_bindphone";

		public static final String config = basePre + "pro_index_config";

		public static final String uploadPic = basePre + "pro_attachment_uploadpictrue";
		public static final String uploadVoice = basePre + "pro_attachment_uploadatt";
		public static final String killsystmemsg = basePre + "pro_user_killsystmemsg";
		
		public static String getAppAction() {
			return basePre + "pro_index_appaction";
		}

		public static final String mobilecode = basePre + "pro_index_mobilecode";
		public static final String mobilecodeactive = basePre + "pro_index_mobilecodeactive";
		
		
		public static final String upldatecheck = basePre + "pro_index_updateconfig";
		
		public static final String sharecallback = basePre + "pro_index_sharecallback";
		public static final String userreport = basePre + "pro_index_userreport";
	}

	/**
	 * Endpoints for the home screen and the news list.
	 */
	public static class Info {

		/**
		 * 首页
		 */
		public static final String info_index = basePre + "pro_index_home";

		public static final String newslist = basePre + "pro_cms_newslist";

	}

	/**
	 * Both endpoints here sit under basePre like every other group, so changing basePre moves them
	 * too.
	 */
	public static class Mail {

		public static final String mail_index = basePre + "pro_cms_mallhome";

		public static final String mobile_user_exchange = basePre + "pro_user_exchange";

	}

	/**
	 * All five constants map to pro_house_ endpoint names under basePre.
	 */
	public static class House {
		public static final String flaglist = basePre + "pro_house_home";
		public static final String xinfanglist = basePre + "pro_house_xflist";
		public static final String tuanlist = basePre + "pro_house_grouplist";
		public static final String cmslist = basePre + "pro_house_cmslist";
		public static final String mapxflist = basePre + "pro_house_mapxflist";
	}

	/**
	 * List endpoints that share the pro_cms_ prefix under basePre.
	 */
	public static class OtherList {

		public static final String dingcanlist = basePre + "pro_cms_dingcanlist";
		public static final String serviceconfig = basePre + "pro_cms_serviceconfig";
		public static final String servicelist = basePre + "pro_cms_servicelist";
		public static final String takeoutlist = basePre + "pro_cms_takeoutlist";
		public static final String expresslist = basePre + "pro_cms_expresslist";

		public static final String picshowlist = basePre + "pro_cms_picshowlist";
		public static final String grouplist = basePre + "pro_cms_grouplist";
		public static final String activitylist = basePre + "pro_cms_activitylist";

	}
	
	
	
	/**
	 * Some constants here point at pro_group_ paths (frienddynamic, mydynamic, tagroup,
	 * recommendcat, joingroupcat) and sharelist at a pro_wshare_ path. The class a constant sits
	 * in therefore does not fix its server module, so search by value when tracing a request.
	 */
	public static class User {

		public static final String loadbyids = basePre + "pro_user_detailbyid";
		public static final String info = basePre + "pro_user_info";
		public static final String login = basePre + "pro_user_login";
		public static final String qqlogin = basePre + "pro_user_qqsynclogin";
		public static final String wxlogin =  basePre + "pro_user_wxsynclogin";
		
		public static final String user_qqsyncedit =  basePre + "pro_user_qqsyncedit";
		public static final String user_wxsyncedit =  basePre + "pro_user_wxsyncedit";
		
		

		public static final String userdiscuss = basePre + "pro_user_postslist";


		public static final String regist = basePre + "pro_user_regist";
		public static final String registration = basePre + "pro_index_registration";
		public static final String sysmsgs = basePre + "pro_msg_remindlist";
		public static final String edit = basePre + "pro_user_edit";

		public static final String chatindex = basePre + "pro_user_chatindex";
		public static final String kefuchat = basePre + "pro_user_chatadd";
		public static final String kefuchatlist= 		basePre + "pro_user_chatlist";
		public static final String uploadheadpic =  basePre + "pro_user_uploadheadpic";

		public static final String fanslist = basePre + "pro_user_fanslist";
		public static final String fansadd = basePre + "pro_user_fansadd";
		public static final String fanscancel = basePre + "pro_user_fanscancel";
		public static final String changeMobilePassword = basePre + "pro_user_changeMobilePassword";

		public static final String visitlist = basePre + "pro_user_visitlist";
		public static final String attentionlist = basePre + "pro_user_attentionlist";
		
		public static final String frienddynamic = basePre + "pro_group_frienddynamic";
		public static final String friendsharelist = basePre + "pro_user_attentiondnamic";

		
		public static final String uploadface=basePre+"pro_user_uploadfaceimg";
		public static final String collect = basePre + "pro_user_collect";
		public static final String collectdel = basePre + "pro_user_collectdel";
		public static final String mycollect = basePre + "pro_user_collectlist";
		public static final String mydynamic = basePre + "pro_group_mydynamic";
		
		public static final String detail = basePre + "pro_user_detail";
		public static final String threadslist = basePre + "pro_user_threadslist";
		public static final String tagroup = basePre + "pro_group_tagroup";
		
		public static final String recommendcat = basePre + "pro_group_recommendcat";
		public static final String joingroupcat = basePre + "pro_group_batchjoingroupcat";
		public static final String sharelist = basePre + "pro_wshare_contentuserlist";
		public static final String footprint = basePre + "pro_user_footprint";
		public final static String nearlist = basePre + "pro_user_nearlist";
	}
	
	/**
	 * Plain event names rather than URLs. MyGolbalHander fires new_msg when the unread count
	 * changes, and a renamed value must still match the name used wherever listeners register.
	 */
	public static class Event{
		public  static final String topic_post = "topic_post";
		public  static final String share_new = "share_new";
		public  static final String topic_join_change ="topic_join_change";
		public  static final String attention_change="attention_change";
		public  static final String collect_del="collect_del";
		public final static String new_msg = "new_msg";
		public final static String new_login = "new_login";
		public final static String logout_out = "logout_out";
		public final static String discuss_cat_change = "discuss_cat_change";
	}
	
	/**
	 * Constant names and endpoint names differ in places: pro_group_topicsfriend maps to
	 * pro_group_groupfriend, grouppick to pro_group_alllisttwo, and labels to
	 * pro_group_pubcommendcat.
	 */
	public static class Circle{
		public static final String pro_group_topicsfriend = basePre + "pro_group_groupfriend";
		public final static String pro_group_topicsindex = basePre + "pro_group_indexrecommendcat";
		public final static String topiclistinfo = basePre + "pro_group_topiclistinfo";
		public final static String groupnew = basePre + "pro_group_groupnew";
		public final static String labels = basePre + "pro_group_pubcommendcat";
		public final static String groupcomment = basePre + "pro_group_groupcomment";
		public final static String groupapplaud = basePre + "pro_group_groupapplaud";
		public final static String groupinfoadd = basePre + "pro_group_groupinfo";
		public final static String topicdetail = basePre + "pro_group_topicinfo";
		public final static String topiccontentlist = basePre + "pro_group_topiccontentlist";
		public final static String msglist = basePre + "pro_group_msglist";
		public final static String clearmsg = basePre + "pro_group_cleargroupmsg";
		public final static String searchgroup = basePre + "pro_group_searchgroup";
		public final static String contentadd = basePre + "pro_group_add";
		public final static String mygroup = basePre + "pro_group_mygroup";
		public final static String usertop =  basePre + "pro_group_usertop";
		public final static String topicrank =  basePre + "pro_group_topicusertop";
		public final static String grouppick =  basePre + "pro_group_alllisttwo";
		public final static String grouptop =  basePre + "pro_group_grouptop";
		public final static String topiccolumnchild =basePre + "pro_group_topiccolumnchild";
		public final static String joinTopic = basePre + "pro_group_joingroupcat";
		public final static String dropTopic = basePre + "pro_group_exitgroupcat";
		
		public final static String grouprecomment = basePre +  "pro_group_guessyoulike";
		public final static String alllist = basePre + "pro_group_alllist";
	}
	
	
	public static  String fixUrl(String pic) {
		if (TextUtils.isEmpty(pic)) {
			pic = "";
		} else if (!pic.startsWith("http://") && !pic.startsWith("https://")) {
			if (pic.startsWith("/")) {
				pic = "http://app.cityportal.example" + pic;
			} else {
				pic = API.basePre + pic;
			}
		}
		return pic;
	}
	
	/**
	 * Rebuilds url from the part before "?" and the parsed query map, drops keys listed in
	 * JumpUtil.gjzs, and then appends the fixed client parameters. It finishes with either _token
	 * or the version, openid and appcode parameters.
	 */
	public static String buildUrl(String url) {
		UserPerference perference = Ioc.get(UserPerference.class);
		Map<String, String> map = JumpUtil.getParamMap(url);
		StringBuffer urlbuffer = new StringBuffer(StringUtils.substringBefore(url, "?")).append("?");
		Set<String> keys = map.keySet();
		for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			// Each kept pair is written with a trailing "&". With a kept x=1, "p?x=1" continues as
			// "p?x=1&&clienttype=android"; with no kept pair, it continues as
			// "p?&clienttype=android".
			if (!JumpUtil.gjzs.contains(key)) {
				urlbuffer.append(key).append("=").append(map.get(key)).append("&");
			}
		}
		// Any connection that is not WiFi is reported as 3g. themecolor is the text of the app's
		// link string resource.
		boolean wifi = NetworkUtils.isWifi(Ioc.getApplicationContext());
		urlbuffer.append("&clienttype=android").append("&deviceid=").append(MagIUtil.getDeviceId())
				.append("&network=").append(wifi ? "wifi" : "3g")
				.append("&jssdk=1")
				.append("&build=").append(build)
				.append("&themecolor=").append(Ioc.getApplicationContext().getResources().getString(R.string.link));
		if(urlbuffer.toString().startsWith(basePre)){
			urlbuffer.append("&_token=").append(perference.token);
		}else{
			// If getVersion or the MD5 call throws, the pieces appended before the throw stay in
			// the buffer, and the URL is still returned.
			try {
				urlbuffer.append("&version=")
				.append(MagIUtil.getVersion())
				.append("&openid=").append(perference.openid).append("&appcode=").append(MD5.encryptMD5(basePre.replace("http://", "").replace("/", "")));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return urlbuffer.toString();
	}


}
