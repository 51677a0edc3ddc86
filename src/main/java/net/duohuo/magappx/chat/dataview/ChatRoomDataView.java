/*
 * Shows one chat room entry with its avatar, group name and description from a ChatRoomBean. A tap
 * either opens the chat screen directly or goes to the group's chat index page, depending on
 * whether the user has already joined.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ChatRoomBean;
import net.duohuo.magappx.openimui.chat.ChatView;

public class ChatRoomDataView extends DataView<ChatRoomBean> {

	@BindView(R.id.head)
	FrescoImageView headV;

	@BindView(R.id.name)
	TextView nameV;

	@BindView(R.id.sign)
	TextView signV;

	@ClickAlpha
	@BindView(R.id.itemlayout)
	View itemlayout;

	public ChatRoomDataView(Context context) {
		super(context);
		setView(LayoutInflater.from(context).inflate(R.layout.item_chat_room, null));
	}

	@Override
	public void bindView(ChatRoomBean data) {
		// Forces the avatar to a fixed 50dp square, converted to pixels for the screen density,
		// before the picture is loaded.
		headV.setWidthAndHeight(IUtil.dip2px(context, 50), IUtil.dip2px(context, 50));
		headV.loadView(data.getPicUrl(), R.color.image_def);
		nameV.setText(data.getGroupname());
		signV.setText(data.getDesc());
	}

	@OnClick(R.id.itemlayout)
	public void toGroup() {
		// Joined rooms open ChatView keyed by getGroupid, while the index page is keyed by getId
		// and also receives the name, description and picture.
		if(getData().isJoined()){
			Intent intent = new Intent(context,ChatView.class);
			intent.putExtra("id",getData().getGroupid());
			intent.putExtra("group",true);
			intent.putExtra("name",getData().getGroupname());
			context.startActivity(intent);
		}else {
			UrlSchemeProxy.groupchatindex(context).id(getData().getId()).name(getData().getGroupname())
					.des(getData().getDesc()).picUrl(getData().getPicUrl()).go();
		}
	}


}
