/*
 * Builds the side menu. On creation it links each entry to a screen or to a jump URL, then adds
 * extra rows and relabels fixed entries from the app config JSON. Profile entries and
 * config-driven entries first call UserPerference.checkLogin and do nothing when it returns false.
 * On every resume the header is redrawn for the logged-in or logged-out state, so it follows
 * account changes made elsewhere. The inflater field is set in onActivityCreated and must be set
 * before loadConfig inflates rows.
 */
package net.duohuo.magapp.activity.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseFragment;
import net.duohuo.magapp.activity.user.MyselfDtActivity;
import net.duohuo.magapp.activity.user.SetActivity;
import net.duohuo.magapp.activity.user.UserCollectlistActivity;
import net.duohuo.magapp.activity.user.UserFooterActivity;
import net.duohuo.magapp.activity.user.UserHomeActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.util.MagIUtil;
import net.duohuo.magapp.util.UIConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后面菜单
 * 
 * 
 */
public class MenuLeftFragment extends MagBaseFragment {

	@InjectView(id = R.id.head)
	ImageView headV;
	@InjectView(id = R.id.name)
	View nameV;
	@InjectView(id = R.id.loginname)
	View loginnameV;
	@InjectView(id = R.id.signature)
	TextView signatureV;
	@InjectView(id = R.id.tagv)
	ImageView tagV;
	/**
	 * Set in onActivityCreated from the host activity and used by loadConfig, so it is null until
	 * then.
	 */
	LayoutInflater inflater;
	@Inject
	UserPerference perference;
	@InjectView(id = R.id.actionbox)
	ViewGroup actionbox;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.index_menu_left, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.inflater = LayoutInflater.from(getActivity());
		// The top view is shown only when UIConfig.statusbar is 1 and the device runs API 19 or
		// later; otherwise it keeps the layout's visibility.
		if (UIConfig.statusbar == 1 && Build.VERSION.SDK_INT >= 19) {
			View v = this.findViewById(R.id.top);
			if (v != null) {
				v.setVisibility(View.VISIBLE);
			}
		}
		findViewById(R.id.tologin).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Assumes the host is IndexTabActivity; any other host makes this cast throw
				// ClassCastException.
				IndexTabActivity tabac = (IndexTabActivity) getActivity();
				tabac.showAccountChange();
			}
		});
		jump(R.id.myshare, MyselfDtActivity.class);
		jump(R.id.mydiscuss, UserFooterActivity.class);
		jump(R.id.userlayout, UserHomeActivity.class);
		jump(R.id.myfav, UserCollectlistActivity.class);
		View settingv = findViewById(R.id.setting);
		settingv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SetActivity.class);
				startActivity(intent);
			}
		});
		MagIUtil.touchAnimAlpha(settingv);

		View teamworkV = findViewById(R.id.teamwork);
		MagIUtil.touchAnimAlpha(teamworkV);
		teamworkV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String jump = JSONUtil.getString(Ioc.get(AppConfig.class)
						.getJson(), "left_teamwork");
				JumpUtil.jumpIn(getActivity(), jump);
			}
		});

		// Each of these stores a config key, not a URL, so the target is read from AppConfig at
		// tap time and follows later config changes.
		toconfig(findViewById(R.id.wallet), "system_more.wallet.jump_url");
		toconfig(findViewById(R.id.score_mail), "system_more.mall.jump_url");
		toconfig(findViewById(R.id.coins), "system_more.task.jump_url");
		toconfig(findViewById(R.id.sign), "system_more.signin.jump_url");
		toconfig(findViewById(R.id.exchange), "system_more.exchange.jump_url");
		// Runs after the fixed entries have their listeners, and appends rows to actionbox without
		// clearing it, so each call adds a full set of rows.
		loadConfig();
	}

	/**
	 * Starts clazz only when checkLogin returns true; the class is captured per view, so each
	 * entry opens its own screen.
	 */
	private void jump(View v, final Class clazz) {
		v.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (UserPerference.checkLogin(getActivity(), null)) {
					Intent it = new Intent(getActivity(), clazz);
					startActivity(it);
				}
			}
		});
	}

	private void jump(int id, final Class clazz) {
		View jumpV = findViewById(id);
		jump(jumpV, clazz);
	}

	public void toconfig(View v, String key) {
		v.setTag(key);
		v.setOnClickListener(click);
	}

	/**
	 * Used by user_more rows, whose tag already holds the jump URL, unlike click below, whose tag
	 * holds a config key.
	 */
	View.OnClickListener clickjump = new View.OnClickListener() {
		public void onClick(View v) {
			if (UserPerference.checkLogin(getActivity(), null)) {
				String key = v.getTag().toString();
				JumpUtil.jumpIn(getActivity(), key);
			}
		}
	};

	/**
	 * Resolves the tag key against the current AppConfig JSON on each tap; e.g. the wallet entry
	 * looks up system_more.wallet.jump_url and passes the result to JumpUtil.jumpIn.
	 */
	View.OnClickListener click = new View.OnClickListener() {
		public void onClick(View v) {
			if (UserPerference.checkLogin(getActivity(), null)) {
				JSONObject jo;
				String key = v.getTag().toString();
				jo = Ioc.get(AppConfig.class).getJson();
				String jump = JSONUtil.getString(jo, key);
				JumpUtil.jumpIn(getActivity(), jump);
			}
		}
	};

	/**
	 * Adds one row per user_more entry and renames the five fixed entries from system_more; each
	 * fixed entry's label is its child at index 1, so those layouts must keep a TextView there.
	 */
	public void loadConfig() {
		try {
			JSONObject jo;
			JSONObject config = Ioc.get(AppConfig.class).getJson();
			// optJSONArray returns null when the key is absent, so the null check below skips the
			// rows and the system_more renames still run.
			JSONArray userMore = config.optJSONArray("user_more");
			ViewGroup v;
			if (userMore != null) {
				for (int i = 0; i < userMore.length(); i++) {
					// A bad row skips only itself, and the loop continues with the next index.
					try {
						jo = userMore.getJSONObject(i);
						v = (ViewGroup) inflater.inflate(
								R.layout.user_link_more_item, null);
						// Child 0 of the inflated row takes the icon and child 1 the name.
						actionbox.addView(v);
						ViewUtil.bindView(v.getChildAt(0),
								JSONUtil.getString(jo, "icon"));
						ViewUtil.bindView(v.getChildAt(1),
								JSONUtil.getString(jo, "name"));
						v.setTag(JSONUtil.getString(jo, "jump_url"));
						v.setOnClickListener(clickjump);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			// getJSONObject and getString throw when a key is missing, and the outer catch then
			// stops renaming at that step; e.g. without mall, wallet is renamed but mall, task,
			// signin and exchange keep their layout text.
			JSONObject sysMore = config.getJSONObject("system_more");
			String name = sysMore.getJSONObject("wallet").getString("name");
			TextView text = (TextView) ((ViewGroup) findViewById(R.id.wallet))
					.getChildAt(1);
			text.setText(name);

			name = sysMore.getJSONObject("mall").getString("name");
			TextView text1 = (TextView) ((ViewGroup) findViewById(R.id.score_mail))
					.getChildAt(1);
			text1.setText(name);

			name = sysMore.getJSONObject("task").getString("name");
			TextView text2 = (TextView) ((ViewGroup) findViewById(R.id.coins))
					.getChildAt(1);
			text2.setText(name);

			name = sysMore.getJSONObject("signin").getString("name");
			TextView text3 = (TextView) ((ViewGroup) findViewById(R.id.sign))
					.getChildAt(1);
			text3.setText(name);

			name = sysMore.getJSONObject("exchange").getString("name");
			TextView text4 = (TextView) ((ViewGroup) findViewById(R.id.exchange))
					.getChildAt(1);
			text4.setText(name);
		} catch (Exception e) {
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		ImageLoader.getInstance().clearMemoryCache();
		changeTop();
	}

	/**
	 * Both branches set the background, horizontal padding and tag visibility, because this runs
	 * on every resume and must undo what the other branch left.
	 */
	public void changeTop() {
		if (UserPerference.checkLogin(null, null)) {
			ViewUtil.bindView(headV, perference.faceurl, VF.op_headround);
			ViewUtil.bindView(nameV, perference.nickname);
			ViewUtil.bindView(signatureV, perference.signature);
			signatureV.setBackgroundResource(R.drawable.sidebar_bubble_bg);
			// Adds 10 dp on the left and right for the bubble background; top and bottom padding
			// stay as they are.
			signatureV.setPadding(
					DhUtil.dip2px(getActivity(), 10),
					signatureV.getPaddingTop(),
					DhUtil.dip2px(getActivity(), 10),
					signatureV.getPaddingBottom());
			// The tag shows only when tagvip is exactly 1; otherwise it is INVISIBLE and still
			// takes up its space.
			tagV.setVisibility(perference.tagvip == 1 ? View.VISIBLE
					: View.INVISIBLE);
		} else {
			ViewUtil.bindView(nameV, "立即登录");
			headV.setImageResource(R.drawable.sidebar_proifle_default);
			signatureV.setBackgroundColor(getResources().getColor(
					android.R.color.transparent));
			// Only the left padding is reset to 0; the right keeps its current value, which may be
			// the 10 dp set while logged in.
			signatureV.setPadding(0, signatureV.getPaddingTop(),
					signatureV.getPaddingRight(), signatureV.getPaddingBottom());
			ViewUtil.bindView(signatureV, "登录之后更精彩");
			tagV.setVisibility(View.INVISIBLE);
		}

	}
}
