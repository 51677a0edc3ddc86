/*
 * Renders one support chat message. The row is aligned right for the user's own messages and left
 * otherwise, with the avatar shown only on the left. The content appears either as text or as an
 * image loaded from its URL.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ServiceChatBean;

/**
 * 客服会话的一条消息：自己发的靠右，客服发的靠左带头像；图片消息显示图片
 */
public class ServiceChatDataView extends DataView<ServiceChatBean> {
    LinearLayout itemV;
    FrescoImageView headV;
    TextView contentV;
    FrescoImageView picV;

    public ServiceChatDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_service_chat, null));
        itemV = (LinearLayout) getRootView().findViewById(R.id.item);
        headV = (FrescoImageView) getRootView().findViewById(R.id.head);
        contentV = (TextView) getRootView().findViewById(net.duohuo.core.R.id.content);
        picV = (FrescoImageView) getRootView().findViewById(R.id.pic);
    }

    @Override
    public void bindView(ServiceChatBean data) {
        // Gravity is set on the item container, so its children move as one block to the chosen
        // side.
        itemV.setGravity(data.isMine() ? Gravity.RIGHT : Gravity.LEFT);
        headV.setVisibility(data.isMine() ? View.GONE : View.VISIBLE);
        headV.loadView(data.getHead(), R.drawable.default_avatar, true);
        // Both visibilities are set on every bind, so a row first bound to an image message and
        // then to a text one shows the right view.
        contentV.setVisibility(data.isPic() ? View.GONE : View.VISIBLE);
        picV.setVisibility(data.isPic() ? View.VISIBLE : View.GONE);
        if (data.isPic()) {
            // For image messages the content is the image URL, and the text view is left hidden
            // with whatever text it had.
            picV.loadView(data.getContent(), R.color.image_def);
        } else {
            contentV.setText(data.getContent());
        }
    }
}
