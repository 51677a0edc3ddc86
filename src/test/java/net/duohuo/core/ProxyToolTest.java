/*
 * Checks both ways ProxyTool.inject fills a screen. One is a class named after the target plus
 * "$$Proxy"; the other, for a screen with no such class, reads the field annotations. The proxied
 * screen is only created, and the test calls inject on it by hand. The annotated screen injects
 * itself in onCreate. Both screens must end up with the one EventBus that Ioc holds.
 */
package net.duohuo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

@RunWith(RobolectricTestRunner.class)
public class ProxyToolTest {

	/** A screen served by its proxy, as the tree's X$$Proxy classes serve theirs. */
	public static class ProxiedActivity extends Activity {
		String type;
		EventBus bus;
		int events;
	}

	/**
	 * As a nested class its binary name is the target's binary name followed by "$$Proxy".
	 */
	public static class ProxiedActivity$$Proxy implements IProxy<ProxiedActivity> {
		@Override
		public void inject(Context context, ProxiedActivity target) {
			target.bus = Ioc.get(context, EventBus.class);
			// An extra under the field's own name wins; otherwise the name from camel2Underline is
			// read.
			target.type = target.getIntent().hasExtra("type") ? target.getIntent().getStringExtra("type")
					: target.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
		}

		@Override
		public void injectEvent(ProxiedActivity target) {
			// Counts the calls, so the test can see that injectEvent ran once for the single
			// inject.
			target.events++;
		}

		@Override
		public void unInjectEvent(ProxiedActivity target) {
		}
	}

	/** A screen with no proxy: its annotations are read instead. */
	public static class AnnotatedActivity extends Activity {
		@Inject
		EventBus bus;
		/**
		 * With no name given, the value is read from "access_token", the underscore form of the
		 * field name, as the test's intent shows.
		 */
		@Extra
		String accessToken;
		@Extra(name = "group_id")
		String groupId;
		/**
		 * The intent sets "type" to an empty string, yet the field gets "register": an empty extra
		 * falls back to the default.
		 */
		@Extra(def = "register")
		String type;
		@ClickAlpha
		View loginV;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The view is put in the field before inject runs, so @ClickAlpha has a view to attach
			// to.
			loginV = new View(this);
			ProxyTool.inject(this);
		}
	}

	@Test
	public void theProxyOrElseTheAnnotationsFillTheScreen() {
		// The activity is only created, and inject is called once below, so events must come out
		// as exactly 1.
		ProxiedActivity proxied = Robolectric.buildActivity(ProxiedActivity.class, new Intent().putExtra("type", "qq")).create().get();
		ProxyTool.inject(proxied);
		assertEquals("qq", proxied.type);
		assertEquals(1, proxied.events);
		// Ioc.get without a context gives the same EventBus the proxy got with one.
		assertSame(Ioc.get(EventBus.class), proxied.bus);

		Intent intent = new Intent().putExtra("access_token", "t1").putExtra("group_id", "9").putExtra("type", "");
		AnnotatedActivity annotated = Robolectric.buildActivity(AnnotatedActivity.class, intent).create().get();
		assertSame(proxied.bus, annotated.bus);
		assertEquals("t1", annotated.accessToken);
		assertEquals("9", annotated.groupId);
		assertEquals("register", annotated.type);
		long now = SystemClock.uptimeMillis();
		annotated.loginV.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// While pressed the view drops to half alpha, and lifting the finger brings it back to
		// full.
		assertEquals(0.5f, annotated.loginV.getAlpha(), 0);
		annotated.loginV.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(1f, annotated.loginV.getAlpha(), 0);
	}
}
