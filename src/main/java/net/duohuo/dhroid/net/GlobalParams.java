/*
 * Supplies parameters added to every request; this base returns a new, empty map.
 */
package net.duohuo.dhroid.net;

import java.util.HashMap;
import java.util.Map;

/**
 * 每次请求都带上的参数，应用以其子类绑定
 */
public class GlobalParams {

	public Map<String, String> getGlobalParams() {
		return new HashMap<String, String>();
	}
}
