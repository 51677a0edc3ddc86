/*
 * Tests the join-request row view on its own. A DataPageAdapter, built with the request list URL,
 * the bean class and the row view class, loads its first page from the Server rule into a bare
 * MagBaseActivity. Agreeing to the first request must turn its button into a label that can't be
 * tapped and set the bean's status to 2. Deleting the second request must drop it from the
 * adapter.
 */
package net.duohuo.magappx.chat.dataview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.internal.Debounce;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.Server;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupApplyBean;
import net.duohuo.magappx.common.base.MagBaseActivity;

@RunWith(RobolectricTestRunner.class)
public class JoinGroupApplyDataViewTest {
	@Rule
	public Server server = new Server();

	@Before
	public void takeTaps() {
		Debounce.reset();
	}

	@Test
	public void anAgreedRequestTurnsIntoALabelAndADeletedOneLeavesTheList() throws Exception {
		server.reply("mag/easemob/ChatGroups/applyJoinList", "{'success':true,'list':[{'id':'3','name':'小王','reason':'想加入','status':0},{'id':'4','name':'小李','status':0}]}");
		server.reply("mag/easemob/ChatGroups/agreedApplyJoinMember", "{'success':true}");
		server.reply("mag/easemob/ChatGroups/deleteApplyJoinMember", "{'success':true}");
		MagBaseActivity activity = Robolectric.setupActivity(MagBaseActivity.class);
		final DataPageAdapter adapter = new DataPageAdapter(activity, "https://app.example/mag/easemob/ChatGroups/applyJoinList", GroupApplyBean.class, JoinGroupApplyDataView.class);
		// next() asks for the first page; the two rows appear only once the reply is parsed, hence
		// the wait.
		adapter.next();
		Server.await(() -> adapter.getCount() == 2);
		FrameLayout parent = new FrameLayout(activity);
		View row = adapter.getView(0, null, parent);
		Button agree = row.findViewById(R.id.tv_agree);
		assertEquals("同意", agree.getText().toString());

		agree.performClick();
		Debounce.reset();
		Server.await(() -> "已同意".contentEquals(agree.getText()));
		assertFalse(agree.isClickable());
		// Status 0 becomes 2 on agree, the same value that the list screen test shows as already
		// agreed.
		assertEquals(2, ((GroupApplyBean) adapter.getItem(0)).getStatus());

		adapter.getView(1, null, parent).findViewById(R.id.tvDelete).performClick();
		Server.await(() -> adapter.getCount() == 1);
		// The log holds one line per request: index 0 is the list GET, 1 the agree POST and 2 the
		// delete POST, which must carry id 4.
		assertEquals("POST /mag/easemob/ChatGroups/deleteApplyJoinMember {id=4}", server.log().trim().split("\n")[2]);
	}
}
