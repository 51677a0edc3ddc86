/*
 * Shows one user's meet home, loaded from meetHome by the userId extra. load fills info and the
 * pics list, which the inline adapter turns into rows of an 80dp picture and its words, and reads
 * is_self to decide whether the edit button or the gift, chat, like and super like buttons show.
 * The menu, chat and report actions read the same info object, so they see the values of the last
 * successful load; before that it is an empty object. Likes go through MeetCardAdapter.answer, and
 * a pair opens the matching popup.
 */
package net.duohuo.magappx.membermakefriends;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magapp.chat.MagappChatCore;
import net.duohuo.magapp.chat.conversation.MagappChatConversation;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.GiftPopWindow;
import net.duohuo.magappx.main.user.model.UserPhotoAlbumItem;
import net.duohuo.magappx.membermakefriends.adapter.MeetCardAdapter;
import net.duohuo.magappx.membermakefriends.popuview.FriendIndexPopupWindow;
import net.duohuo.magappx.membermakefriends.popuview.MeetMatchingPopwindow;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.uikit.view.ScrollListView;

/**
 * Opened through the "meetHome" scheme: a user's meet home, with the pictures of their dynamics
 * (a tap opens them full screen), like and super like (a pair shows the matching popup), chat,
 * gifts, and the menu of share, chat, report and command. One's own home offers editing instead.
 */
@SchemeName("meetHome")
public class FriendIndexActivity extends MagBaseActivity {

	ScrollListView listV;
	View pairBoxV;
	FrescoImageView pairPicV;
	EditText pairEditTextV;
	View giftV;
	View chatV;
	ImageView likeV;
	View superlikeV;
	View editInfoV;
	View menuViewV;

	/**
	 * Empty when the launching intent has no userId; every request and chat on this screen goes by
	 * it.
	 */
	@Extra(def = "")
	String userId;
	/**
	 * Starts as an empty object and is replaced whole by each successful load.
	 */
	JSONObject info = new JSONObject();
	/**
	 * An ArrayList so the whole list can travel to FriendDynamicPicActivity as a Serializable
	 * extra; the adapter reads it live.
	 */
	ArrayList<UserPhotoAlbumItem.ItemsBean> pics = new ArrayList<>();
	BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_index);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return pics.size();
			}

			@Override
			public Object getItem(int position) {
				return pics.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Rows are reused: a row with a picture child and a text child is built only when
				// there is no convertView, and both children are refilled for every position.
				LinearLayout row = (LinearLayout) convertView;
				if (row == null) {
					row = new LinearLayout(parent.getContext());
					// An 80dp square for the picture, converted to pixels for this screen.
					int size = IUtil.dip2px(parent.getContext(), 80);
					row.addView(new FrescoImageView(parent.getContext()), new LinearLayout.LayoutParams(size, size));
					row.addView(new TextView(parent.getContext()));
				}
				((FrescoImageView) row.getChildAt(0)).loadView(pics.get(position).getPic(), R.color.image_def);
				((TextView) row.getChildAt(1)).setText(pics.get(position).getContent());
				return row;
			}
		};
		listV.setAdapter(adapter);
		listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The whole list goes along with the tapped position, so the viewer gets every
				// picture and the one to start from.
				startActivity(new Intent(getActivity(), FriendDynamicPicActivity.class).putExtra("picList", pics).putExtra("position", position));
			}
		});
		menuViewV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMenu();
			}
		});
		load();
	}

	void load() {
		Net net = Net.url(API.MemberMakeFriends.meetHome);
		net.param("user_id", userId);
		net.showProgress(false);
		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				// A failed or empty answer leaves the screen as it was, info and pics included.
				if (!result.success() || result.getData() == null) {
					return;
				}
				info = result.getData();
				setTitle(SafeJsonUtil.getString(info, "name"));
				JSONArray items = SafeJsonUtil.getJSONArray(info, "items");
				// pics is cleared before refilling, so a reload replaces rather than appends; a
				// missing items array leaves it empty.
				pics.clear();
				if (items != null) {
					pics.addAll(items.toJavaList(UserPhotoAlbumItem.ItemsBean.class));
				}
				// Must follow the change to pics, since the adapter reads the list on each call.
				adapter.notifyDataSetChanged();
				// is_self counts only as the string "1"; any other value, or none, treats this as
				// someone else's home.
				boolean self = "1".equals(SafeJsonUtil.getString(info, "is_self"));
				editInfoV.setVisibility(self ? View.VISIBLE : View.GONE);
				for (View v : new View[]{giftV, chatV, likeV, superlikeV}) {
					v.setVisibility(self ? View.GONE : View.VISIBLE);
				}
				// Selected marks a like that already exists; likeRequest selects it after a new
				// like as well.
				likeV.setSelected("1".equals(SafeJsonUtil.getString(info, "is_like")));
			}
		});
	}

	void showMenu() {
		new FriendIndexPopupWindow(getActivity(), new FriendIndexPopupWindow.FriendIndexActionCallback() {
			@Override
			public void cardAction() {
				UrlScheme.toUrl(getActivity(), SafeJsonUtil.getString(info, "card_url"));
			}

			@Override
			public void chatAction() {
				toChat(chatV);
			}

			@Override
			public void reportAction() {
				UrlScheme.toUrl(getActivity(), SafeJsonUtil.getString(info, "report_url"));
			}

			// Copies the command from info to the clipboard under the label "command", then
			// confirms in a toast.
			@Override
			public void commandAction() {
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("command", SafeJsonUtil.getString(info, "command")));
				showToast("口令已复制");
			}
		}).show(getActivity());
	}

	void onPairBoxClick() {
		pairBoxV.setVisibility(View.GONE);
	}

	void giftClick() {
		new GiftPopWindow(getActivity(), userId, userId, 0).show(getActivity());
	}

	void toChat(View v) {
		Intent intent = new Intent(getActivity(), ChatView.class);
		// The chat opens by the other user's id, with the name from the last load.
		intent.putExtra("id", userId);
		intent.putExtra("name", SafeJsonUtil.getString(info, "name"));
		startActivity(intent);
	}

	void like() {
		likeRequest("1");
	}

	void superlike() {
		likeRequest("2");
	}

	/**
	 * type 1 is a like, 2 a super like; a pair shows the matching popup.
	 */
	void likeRequest(String type) {
		// The answer goes for this home's user, not for a card.
		MeetCardAdapter.answer(API.MemberMakeFriends.meetLike, userId, type, new MeetCardAdapter.Answer() {
			@Override
			public void onTaken(boolean pair) {
				// The like button turns selected whenever onTaken runs, super likes included.
				likeV.setSelected(true);
				if (pair) {
					new MeetMatchingPopwindow(getActivity(), userId, SafeJsonUtil.getString(info, "head")).show(getActivity());
				}
			}
		});
	}

	void editInfoClick() {
		startActivity(new Intent(getActivity(), MeetEditInfoActivity.class));
	}

	void pairSendMsgClick() {
		String text = pairEditTextV.getText().toString();
		// An empty message is refused with a toast, and the box stays open.
		if (TextUtils.isEmpty(text)) {
			showToast("消息不可为空");
			return;
		}
		// The conversation id is "user" followed by the user id and is created if it does not
		// exist yet; the meaning of the 1 lies in the chat service.
		MagappChatConversation conversation = MagappChatCore.getInstance().getConversationService().createConversatinIfNotExist("user" + userId, 1);
		conversation.sendMessage(conversation.getMessageCreater().createTextMessage(text), null);
		// With a null callback the send's outcome is not waited for: the input is cleared and the
		// box closed straight away.
		pairEditTextV.setText("");
		pairBoxV.setVisibility(View.GONE);
	}

	void onContinuePair() {
		pairBoxV.setVisibility(View.GONE);
	}
}
