/*
 * Pairs an item key with a view id and an optional ValueFix name; subclasses override fix to
 * change the value before it is bound.
 */
package net.duohuo.dhroid.adapter;

import android.view.View;

/**
 * 条目的一个键对应到条目布局中的一个view；fixName为ValueFix的名字
 */
public class FieldMap {

	public String key;
	public Integer refId;
	public String fixName;

	public FieldMap(String key, Integer refId) {
		this(key, refId, null);
	}

	public FieldMap(String key, Integer refId, String fixName) {
		this.key = key;
		this.refId = refId;
		this.fixName = fixName;
	}

	/**
	 * 绑定前改写取到的值o，jo为整个条目；缺省原样给出
	 */
	public Object fix(View itemV, Integer position, Object o, Object jo) {
		return o;
	}
}
