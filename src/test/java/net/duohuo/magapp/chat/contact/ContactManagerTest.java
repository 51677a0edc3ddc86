/*
 * Checks, against canned server replies, that ContactManager caches a fetched contact under its id
 * and its type together, and that asking for a user sends the numeric part of the id. A group
 * fetch (type 2) comes first, then a user fetch (type 1). Each time the test waits for the shared
 * callback before it reads the cache.
 */
package net.duohuo.magapp.chat.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.duohuo.core.Server;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.chat.MagappChatCore;

@RunWith(RobolectricTestRunner.class)
public class ContactManagerTest {
	@Rule
	public Server server = new Server();

	@Test
	public void aFetchedGroupIsKeptApartFromAUserOfTheSameIdAndAUserIsAskedForWithoutThePrefix() throws Exception {
		Ioc.init(RuntimeEnvironment.getApplication());
		server.reply("mag/easemob/ChatGroups/getChatGroupPic", "{'success':true,'list':[{'name':'跑团','pic':'http://m.app.example/g.png'}]}");
		server.reply("mag/user/v1/User/LoadUsers", "{'success':true,'list':[{'name':'小王','head':'http://m.app.example/h.png'}]}");
		ContactManager contacts = MagappChatCore.getInstance().getContactManager();
		final List<String> fetched = new ArrayList<>();
		ContactManager.FetchContactCallback callback = new ContactManager.FetchContactCallback() {
			@Override
			public void onSuccess() {
				fetched.add("ok");
			}

			@Override
			public void onFailure() {
			}
		};
		contacts.fetchContact("c500", 2, callback);
		// fetchContact returns before the reply arrives, so the test waits for the first onSuccess
		// before it reads the cache.
		Server.await(() -> fetched.size() == 1);
		assertEquals("跑团", contacts.getContact("c500", 2).showName);
		// The same id under type 1 stays empty, so a group never fills the user slot.
		assertNull(contacts.getContact("c500", 1));

		contacts.fetchContact("user42", 1, callback);
		Server.await(() -> fetched.size() == 2);
		// For "user42" the request carries only 42.
		assertTrue(server.log().contains("user_ids=42"));
		assertEquals("小王", contacts.getContact("user42", 1).showName);
	}
}
