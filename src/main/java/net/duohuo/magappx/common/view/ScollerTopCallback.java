package net.duohuo.magappx.common.view;

/**
 * Scrolls a list back to its top, as a tap on the navigator bar asks.
 */
public interface ScollerTopCallback {

	void scollToTop();
}
