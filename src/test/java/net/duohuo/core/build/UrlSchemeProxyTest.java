/*
 * Checks the routes from app links and generated builders to screens. A link in the app's scheme
 * starts the activity of its name, with the query as string extras. A name that maps to a fragment
 * instead starts FragmentHolderActivity showing that fragment, with the query as its arguments.
 * Each builder in UrlSchemeProxy must aim its intent at the class its map holds.
 */
package net.duohuo.core.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.CircleFragmentTree;
import net.duohuo.magappx.common.activity.FragmentHolderActivity;
import net.duohuo.magappx.main.user.UserHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class UrlSchemeProxyTest {

	@Test
	public void opensUserHomeByLinkAndByBuilder() {
		// Starts from a plain activity that is set up, whose shadow records the intents it starts.
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();

		// A link of the app's scheme opens the screen of its name, with the query as string extras.
		UrlScheme.toUrl(from, UrlScheme.appcode + "://userHome?userId=7");
		Intent byName = shadowOf(from).getNextStartedActivity();
		assertEquals(UserHomeActivity.class.getName(), byName.getComponent().getClassName());
		assertEquals("7", byName.getStringExtra("userId"));
		// The screen opens with its layout and its view binding.
		UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, byName).setup().get();
		assertNotNull(home.findViewById(R.id.attention_text));

		// The builder takes the int 7 but puts the string "7", so builder extras match those from
		// a link.
		UrlSchemeProxy.userHome(from).userId(7).username(null).openBusinessHome("1").go();
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(UserHomeActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("7", started.getStringExtra("userId"));
		assertEquals("1", started.getStringExtra("openBusinessHome"));
		// A null value puts no extra.
		assertTrue(!started.hasExtra("username"));
	}

	@Test
	public void aNameOnlyAFragmentHasOpensTheFragmentWithTheLinksParameters() {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		UrlScheme.toUrl(from, UrlScheme.appcode + "://groupTree?type=1");
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The started intent is replayed into a real FragmentHolderActivity to see which fragment
		// fills the content view.
		FragmentHolderActivity holder = Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup().get();
		Fragment shown = holder.getSupportFragmentManager().findFragmentById(android.R.id.content);
		assertTrue(shown instanceof CircleFragmentTree);
		// Exactly one argument shows that only the link's query parameter is passed on.
		assertEquals(1, shown.getArguments().size());
		assertEquals("1", shown.getArguments().getString("type"));
	}

	@Test
	public void everyNameRoutesToADeclaredScreenAndItsBuilderOpensTheSame() throws Exception {
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// urls maps each name to its activity class; each class must be declared, so the package
		// manager resolves it.
		for (Map.Entry<String, Class> e : UrlSchemeProxy.urls.entrySet()) {
			Intent intent = new Intent(from, e.getValue());
			assertNotNull(e.getKey(), from.getPackageManager().resolveActivity(intent, 0));
			// Each name is also a static method taking a Context; reflection calls it and reads
			// the builder's field named "intent" to compare its target.
			Object builder = UrlSchemeProxy.class.getMethod(e.getKey(), Context.class).invoke(null, from);
			Field field = builder.getClass().getDeclaredField("intent");
			assertEquals(e.getKey(), e.getValue().getName(), ((Intent) field.get(builder)).getComponent().getClassName());
		}
		// fragments holds the names routed to fragments, and each value must be a Fragment
		// subclass.
		for (Map.Entry<String, Class> e : UrlSchemeProxy.fragments.entrySet()) {
			assertTrue(e.getKey(), Fragment.class.isAssignableFrom(e.getValue()));
		}
	}
}
