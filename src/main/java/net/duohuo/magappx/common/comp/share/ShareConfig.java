package net.duohuo.magappx.common.comp.share;

/**
 * What a page offers to share, and for which platforms the app holds settings.
 */
public class ShareConfig {

	public Share share;
	public boolean hasWxConfig;
	public boolean hasQQConfig;
	public boolean hasSinaConfig;

	public Share getShare() {
		return share;
	}

	public boolean isHasWxConfig() {
		return hasWxConfig;
	}

	public boolean isHasQQConfig() {
		return hasQQConfig;
	}

	public boolean isHasSinaConfig() {
		return hasSinaConfig;
	}
}
