/*
 * Value handed to each listener; EventBus builds a fresh one per fireEvent with only the name set.
 */
package net.duohuo.dhroid.eventbus;

/**
 * 一次事件，name为事件名
 */
public class Event {

	public String name;

	public Event(String name) {
		this.name = name;
	}
}
