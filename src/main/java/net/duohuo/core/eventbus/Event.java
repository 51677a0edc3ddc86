package net.duohuo.core.eventbus;

/**
 * An event fired on the EventBus: its name and the values fired with it.
 */
public class Event {

    String name;

    Object[] params;

    public Event(String name, Object... params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Object[] getParams() {
        return params;
    }
}
