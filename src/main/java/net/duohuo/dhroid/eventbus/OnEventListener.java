/*
 * Base class to subclass; the default doInUI returns false, so a listener that does not override
 * it never halts the chain.
 */
package net.duohuo.dhroid.eventbus;

/**
 * 事件的监听，在UI线程收到事件；返回true时事件不再传给后面的监听
 */
public class OnEventListener {

	public Boolean doInUI(Event event) {
		return false;
	}
}
