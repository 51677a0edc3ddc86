package net.duohuo.magapp.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;

import net.duohuo.dhroid.eventbus.Event;
import net.duohuo.dhroid.eventbus.EventBus;
import net.duohuo.dhroid.eventbus.OnEventListener;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CacheManager;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseFragment;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.perference.UserPerference;
import net.duohuo.magapp.util.JumpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserIndexFragment extends MagBaseFragment {
	@Inject
	EventBus bus;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_index, null);
		return view;
	}

	@InjectView(id = R.id.share)
	TextView shareV;
	@InjectView(id = R.id.dotunreadmsg)
	TextView dotunreadmsgV;
	@InjectView(id = R.id.nounreadmsg)
	TextView nounreadmsgV;
	@InjectView(id = R.id.sysmsgcount)
	TextView dotusysmsgV;
	@InjectView(id = R.id.nousysnreadmsg)
	TextView nosysmsgV;
	@Inject
	UserPerference perference;
	@InjectView(id = R.id.head)
	ImageView headV;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle(getResources().getString(R.string.tab_me_title));
		shareV.setText("我的" + getResources().getString(R.string.tab_show_title));
		View backV = findViewById(R.id.navi_back);
		backV.setVisibility(View.GONE);
		jump(R.id.userhome, InfoSettingActivity.class);
		jump(R.id.linediscuss, MyDiscussListActivity.class);
		jump(R.id.lineusernear, NearUserActivity.class);
		jump(R.id.friends, UserFriendListActivity.class);
		jump(R.id.chat, ChatListActivity.class);
		jump(R.id.vistline, UserVisitListActivity.class);
		jump(R.id.sysmsg, UserSysMsgListAcitivity.class);
		bus.registerListener("new_msg", this.getClass().getSimpleName(),
				new OnEventListener() {
					@Override
					public Boolean doInUI(Event event) {
						bindUnreadMsgCountTotal();
						return super.doInUI(event);
					}
				});
		bindInfo();
		try {
			ViewGroup morelink = (ViewGroup) findViewById(R.id.morelink);
			JSONArray links = Ioc.get(AppConfig.class).getJson()
					.getJSONArray("user_more");
			if (links == null || links.length() <= 0) {
				morelink.setVisibility(View.GONE);
				return;
			}
			morelink.setVisibility(View.VISIBLE);
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			View line = new View(getActivity());
			line.setBackgroundResource(R.color.list_line);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, 1);
			morelink.addView(line, params);
			for (int i = 0; i < links.length(); i++) {
				JSONObject link = links.getJSONObject(i);
				ViewGroup v = (ViewGroup) inflater.inflate(
						R.layout.user_link_more_item, null);
				morelink.addView(v);
				ViewGroup namevG = (ViewGroup) v.getChildAt(0);
				namevG.setTag(link);
				namevG.setOnClickListener(onLinkClick);
				ViewUtil.bindView(namevG.getChildAt(0), link.getString("icon"));
				ViewUtil.bindView(namevG.getChildAt(1), link.getString("name"));

				if (i == links.length() - 1) {
					v.getChildAt(1).setVisibility(View.GONE);
				}
			}
			View line1 = new View(getActivity());
			line1.setBackgroundResource(R.color.list_line);
			morelink.addView(line1, params);
		} catch (Exception e) {
		}
	}

	View.OnClickListener onLinkClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			JSONObject link = (JSONObject) v.getTag();
			JumpUtil.jump(getActivity(), link);
		}
	};

	public void bindUnreadMsgCountTotal() {
		int unreadMsgCountTotal = EMChatManager.getInstance()
				.getUnreadMsgsCount();
		dotunreadmsgV.setVisibility(unreadMsgCountTotal > 0 ? View.VISIBLE
				: View.GONE);
		nounreadmsgV.setVisibility(unreadMsgCountTotal > 0 ? View.GONE
				: View.VISIBLE);
		if (unreadMsgCountTotal > 9) {
			dotunreadmsgV.setText("9+");
		} else {
			dotunreadmsgV.setText(unreadMsgCountTotal + "");
		}
		dotusysmsgV
				.setVisibility(perference.msgcount > 0 ? View.VISIBLE
						: View.GONE);
		nosysmsgV.setVisibility(perference.msgcount > 0 ? View.GONE
				: View.VISIBLE);
		if (perference.msgcount > 9) {
			dotusysmsgV.setText("9+");
		} else {
			dotusysmsgV.setText(perference.msgcount + "");
		}
	}

	@Inject
	CacheManager cacheManager;

	public void refreshInfo() {
		DhNet net = new DhNet("http://app.server.example/pro_user_detail");
		net.doGet(new NetTask(getActivity()) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				JSONObject userInfo = response.jSONFrom("data");
				ViewUtil.bindView(findViewById(R.id.name),
						JSONUtil.getString(userInfo, "name"));
				ViewUtil.bindView(findViewById(R.id.level),
						JSONUtil.getString(userInfo, "grouptitle"));
				ViewUtil.bindView(findViewById(R.id.money),
						JSONUtil.getString(userInfo, "credits"));
			}
		});
	}

	private void jump(int id, final Class clazz) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getActivity(), clazz);
				startActivity(it);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		bindUnreadMsgCountTotal();
		bindInfo();
	}

	public void bindInfo() {
		if (!UserPerference.checkLogin(null, null)) {
			return;
		}
		if (!isResumed()) {
			return;
		}
		ViewUtil.bindView(findViewById(R.id.level), perference.grouptitle);
		ViewUtil.bindView(headV, perference.faceurl, VF.op_write);
		ViewUtil.bindView(findViewById(R.id.name), perference.nickname);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		bus.unregisterListener("new_msg", this.getClass().getSimpleName());
	}
}
