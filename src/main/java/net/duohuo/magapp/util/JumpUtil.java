/*
 * Routes URLs either to native screens or to an in-app web page. initJumpAction must run first: it
 * loads a table from assets/jump.json that maps URLs to activity classes and parameter rules.
 * jumpIn drops anchor links and asks jumpOrReturn for a table match; jumpToActivity then builds
 * the Intent from the query string that getParamMap parses. Only when no entry matches is the URL
 * opened in DetailWebActivity. An access=1 query parameter puts either route behind
 * UserPerference.checkLogin.
 */
package net.duohuo.magapp.util;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import net.duohuo.dhroid.activity.ActivityStack;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.magapp.activity.base.DetailWebActivity;
import net.duohuo.magapp.activity.login.LoginActivity;
import net.duohuo.magapp.activity.main.IndexTabActivity;
import net.duohuo.magapp.activity.user.UserHomeActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.net.API;
import net.duohuo.magapp.perference.UserPerference;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JumpUtil {

	/**
	 * A fixed set of eight query parameter names, filled once when the class loads.
	 */
	public static Set<String> gjzs = new HashSet<String>();
	static {
		String[] gjz = new String[] { "clienttype", "deviceid", "network", "_token", "openid", "appcode", "jssdk","target"};
		for (int i = 0; i < gjz.length; i++) {
			gjzs.add(gjz[i]);
		}
	}

	public static void jumpAdapter(final Activity ac, final ListView listView, final NetJSONAdapter adapter) {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
				// Header rows shift list positions, so the adapter index is p minus the header
				// count. With 2 headers, p=3 selects item 1. Header clicks (m<0) and footer clicks
				// (m>=count) are ignored.
				int m = p - listView.getHeaderViewsCount();
				if (m >= 0 && m < adapter.getCount()) {
					JSONObject jo = (JSONObject) adapter.getTItem(p - listView.getHeaderViewsCount());
					jump(ac, jo);
				}

			}
		});
	}

	public static void jumpHome(Activity ac, String userid) {
		Intent it = new Intent(ac, UserHomeActivity.class);
		it.putExtra("userid", userid);
		ac.startActivity(it);
	}

	/**
	 * 按 jump_url 跳转，没有时使用 demourl
	 * 
	 * @param ac
	 * @param jo
	 */
	public static void jump(Activity ac, JSONObject jo) {
		// Prefers jump_url. Without it, demourl must exist; otherwise the JSONException is printed
		// and nothing opens.
		try {
			if(jo.has("jump_url")){
				String jump_url = jo.getString("jump_url");
				jumpIn(ac, jump_url);
			}else{
				String jump_url = jo.getString("demourl");
				jumpIn(ac, jump_url);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keyed by API.fixUrl of each entry's url. Lookups use only the part before '?', so an entry
	 * matches only if its fixed url has no query.
	 */
	static Map<String, JSONObject> map = new HashMap<String, JSONObject>();

	/**
	 * Reads the asset line by line into one string, dropping line breaks, and parses it as a JSON
	 * array. Entries with an empty page_and are skipped. An entry missing page_and is still
	 * registered, because that exception is only printed. An entry without url is dropped by the
	 * outer per-entry catch. Failure to open or parse the file is swallowed and leaves the map as
	 * it was. A repeated call overwrites entries with the same key.
	 */
	public static void initJumpAction() {
		String config = "";
		AssetManager assets = Ioc.getApplicationContext().getAssets();
		try {
			InputStream in = assets.open("jump.json");
			if (in != null) {
				Scanner scanner = new Scanner(in);
				StringBuffer sb = new StringBuffer();
				while (scanner.hasNext()) {
					sb.append(scanner.nextLine());
				}
				in.close();
				scanner.close();
				config = sb.toString();
			}
			JSONArray array = new JSONArray(config);
			
			for (int i = 0; i < array.length(); i++) {
				try {
					JSONObject jo = array.getJSONObject(i);
					try {
						String page = jo.getString("page_and");
						if(TextUtils.isEmpty(page)){
							continue;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					map.put(API.fixUrl(jo.getString("url")), jo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		catch (Exception e) {
		}
	}

	public static void jumpIn(Activity ac, String url) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// Anchor-only URLs, bare or wrapped in /dh/wap, are ignored.
		if (url.startsWith("#")||url.startsWith("/dh/wap?url=#")) {
			return;
		}
		// The native route is tried first; the web page opens only when jumpOrReturn returns
		// false.
		if(jumpOrReturn(ac, url)){
			return ;
		}
		Map<String, String> map = getParamMap(url);
		String acc = map.get("access");
		// If the user is not logged in, checkLogin opens the login screen and this page is not
		// opened. The callbacks do nothing, so a later login does not open it either.
		if ("1".equals(acc)) {
			boolean login = UserPerference.checkLogin(ac, new LoginActivity.LoginCallBack() {

				@Override
				public void onLoginSuccess() {
					// 不要做任何处理

				}

				@Override
				public void onLoginFail() {

				}
			});
			if (login) {
				Intent it = new Intent(ac, DetailWebActivity.class);
				String magcollectid = map.get("magcollectid");
				if (!TextUtils.isEmpty(magcollectid)) {
					it.putExtra("magcollectid", magcollectid);
					// Drops the magcollectid pair from the URL that is passed on, leaving its
					// separator. For example, a?x=1&magcollectid=5 becomes a?x=1&. The value is
					// used as a regular expression.
					url = url.replaceAll("magcollectid=" + magcollectid, "");
				}

				it.putExtra("url", url);
				ac.startActivity(it);
			}
		} else {
			Intent it = new Intent(ac, DetailWebActivity.class);
			String magcollectid = map.get("magcollectid");
			if (!TextUtils.isEmpty(magcollectid)) {
				it.putExtra("magcollectid", magcollectid);
				url = url.replaceAll("magcollectid=" + magcollectid, "");
			}

			it.putExtra("url", url);

			ac.startActivity(it);
			
			// showmode=2 replaces the default transition with slide-up and fade.
			if(map.containsKey("showmode") && map.get("showmode").equals("2")){
				ac.overridePendingTransition(R.anim.slide_up_in, R.anim.alpha_out);
			}
			
		}
	}

	/**
	 * Returns true when the URL is empty or a native screen handled it. Returns false when there
	 * is no table entry, or when the entry's page_and names one of clazzs, so a caller already
	 * showing that screen can fall back.
	 */
	public static boolean jumpOrReturn(Activity ac, String url, Class... clazzs) {
		if (!TextUtils.isEmpty(url)) {
			url = API.fixUrl(url);
			String jumpurl = StringUtils.substringBefore(url, "?");
			JSONObject jo = map.get(jumpurl);
			// jo can be null here. The resulting exception is swallowed, as is a missing page_and,
			// and jo is checked again below.
			try {
				String page = jo.getString("page_and");
				if (clazzs != null && clazzs.length > 0) {
					for (int i = 0; i < clazzs.length; i++) {
						Class clazz = clazzs[i];
						if (clazz.getName().equals(page)) {
							return false;
						}
					}
				}
			} catch (Exception e) {
			}
			if (jo != null) {
				Map<String, String> map = getParamMap(url);
				String acc = map.get("access");
				// With access=1 and no login, the login screen opens and true is still returned,
				// so jumpIn does not also open the web page.
				if ("1".equals(acc)) {
					boolean login = UserPerference.checkLogin(ac, new LoginActivity.LoginCallBack() {

						@Override
						public void onLoginSuccess() {
							// 不要做任何处理

						}

						@Override
						public void onLoginFail() {

						}
					});
					if (login) {
						jumpToActivity(ac, jo, url, map);
					}
				} else {
					jumpToActivity(ac, jo, url, map);
				}

				return true;
			} else {
				return false;
			}

		}
		// An empty URL counts as handled.
		return true;
	}

	/**
	 * IndexTabActivity is not started again; instead the stack is popped back to it. For any other
	 * page, each parms_and item copies the URL-decoded query value named by sourcekey into the
	 * extra named key. For example, {"key":"tid","sourcekey":"id"} with ?id=42 gives the extra
	 * tid="42". The full URL goes into "url" unless a param already uses that key. A bad class
	 * name or bad JSON is swallowed, and nothing opens.
	 */
	private static void jumpToActivity(Activity ac, JSONObject jo, String url, Map<String, String> map) {
		try {

			String paramsstr = JSONUtil.getString(jo, "parms_and");
			String page = jo.getString("page_and");
			if ("net.duohuo.magapp.activity.main.IndexTabActivity".equals(page)) {
				ActivityStack.getInstanse().popUntilActivity(IndexTabActivity.class);
			} else {
				Intent it = new Intent(ac, Class.forName(page));
				boolean hasurl = false;
				if (!TextUtils.isEmpty(paramsstr)) {

					JSONArray params = new JSONArray(paramsstr);
					for (int i = 0; params != null && i < params.length(); i++) {
						JSONObject param = params.getJSONObject(i);
						String key = param.getString("key");
						if ("url".equals(key)) {
							hasurl = true;
						}
						
						String val = map.get(param.getString("sourcekey"));
						
						if (!TextUtils.isEmpty(val)) {
							it.putExtra(key, URLDecoder.decode(val));
						}
					}
				}
				
				String navititle = map.get("navititle");
				
				if (!TextUtils.isEmpty(navititle)) {
					navititle = URLDecoder.decode(navititle);
					it.putExtra("navititle", navititle);
				}

				String magcollectid = map.get("magcollectid");
				if (!TextUtils.isEmpty(magcollectid)) {
					it.putExtra("magcollectid", magcollectid);
					url = url.replaceAll("magcollectid=" + magcollectid, "");
				}
				if (!hasurl) {
					it.putExtra("url", url);
				}
				ac.startActivity(it);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Splits the text after the first '?' on '&', then each pair on '='. A pair with no value is
	 * dropped, and a value containing '=' is cut there. Values stay URL-encoded, and a duplicate
	 * key keeps its last value. For example, a?x=1&y=&z=b=c gives {x=1, z=b}. A URL with no '?'
	 * gives an empty map.
	 */
	public static Map<String, String> getParamMap(String url) {
		Map<String, String> map = new HashMap<String, String>();
		String[] params = StringUtils.substringAfter(url, "?").split("&");
		for (int i = 0; i < params.length; i++) {
			String param = params[i];
			if (TextUtils.isEmpty(param)) {
				continue;
			}
			String kv[] = param.split("=");
			if (kv != null && kv.length > 1) {
				map.put(kv[0], kv[1]);
			}

		}
		return map;
	}

}
