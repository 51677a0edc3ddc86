/*
 * Checks that SafeJsonUtil reads fastjson values without throwing. A missing key, a null object or
 * a value of the wrong type gives an empty value, that is "", 0, false or null, instead of an
 * error.
 */
package net.duohuo.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class SafeJsonUtilTest {

	@Test
	public void missingAndMistypedKeysGiveEmptyValues() {
		JSONObject json = JSON.parseObject("{\"name\":\"圈子\",\"id\":\"12\",\"joined\":\"1\",\"open\":true,\"off\":0,"
				+ "\"size\":\"big\",\"info\":\"text\",\"pics\":{\"a\":1},\"list\":[{\"id\":5}]}");
		assertEquals("圈子", SafeJsonUtil.getString(json, "name"));
		assertEquals("", SafeJsonUtil.getString(json, "missing"));
		assertEquals("", SafeJsonUtil.getString(null, "name"));

		// The string "12" converts to 12, while "big" cannot and gives 0.
		assertEquals(12, SafeJsonUtil.getInteger(json, "id"));
		assertEquals(0, SafeJsonUtil.getInteger(json, "size"));
		assertEquals(0, SafeJsonUtil.getInteger(json, "missing"));
		assertEquals(0, SafeJsonUtil.getInteger(null, "id"));

		// "1" and true read as true; 0, "big" and a missing key read as false.
		assertTrue(SafeJsonUtil.getBoolean(json, "joined"));
		assertTrue(SafeJsonUtil.getBoolean(json, "open"));
		assertFalse(SafeJsonUtil.getBoolean(json, "off"));
		assertFalse(SafeJsonUtil.getBoolean(json, "size"));
		assertFalse(SafeJsonUtil.getBoolean(json, "missing"));

		// A string where an object is asked for, or an object where an array is asked for, gives
		// null.
		assertNull(SafeJsonUtil.getJSONObject(json, "info"));
		assertNull(SafeJsonUtil.getJSONArray(json, "pics"));
		assertEquals(5, SafeJsonUtil.getJSONObjectFromArray(SafeJsonUtil.getJSONArray(json, "list"), 0).getIntValue("id"));
		// Index 3 is past the one-element list, so the result is null with no exception.
		assertNull(SafeJsonUtil.getJSONObjectFromArray(SafeJsonUtil.getJSONArray(json, "list"), 3));
		assertNull(SafeJsonUtil.getJSONObjectFromArray(null, 0));
		assertNull(SafeJsonUtil.parseJSONObject("not json"));
		// Valid JSON of the wrong kind, an object where an array is asked for, also gives null.
		assertNull(SafeJsonUtil.parseJSONArray("{}"));
	}
}
