package net.duohuo.core.eventbus;

/**
 * Listens to one event name on the EventBus; doInUI runs on the main thread.
 */
public class OnEventListener {

    /**
     * Returns true to consume the event, so the listeners registered after this one don't get it.
     */
    public boolean doInUI(Event event) {
        return false;
    }
}
