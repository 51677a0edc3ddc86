package net.duohuo.magappx.main.indextab;

import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * A page that the scheme router can show as a fragment, as a tab of a screen.
 */
public class TabFragment extends MagBaseFragment {
}
