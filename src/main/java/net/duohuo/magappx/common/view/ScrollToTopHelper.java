package net.duohuo.magappx.common.view;

/**
 * A bar that hands a tap on it to the list it scrolls back to the top.
 */
public interface ScrollToTopHelper {

	void setScollerToTopCallback(ScollerTopCallback callback);
}
