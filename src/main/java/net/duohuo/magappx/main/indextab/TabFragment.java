package net.duohuo.magappx.main.indextab;

import net.duohuo.magappx.MagRecycleAdapter;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * A fragment that a tab of the index shows. One whose list is a recycler view hands out its
 * adapter; a tap on the tab that is already shown asks it to refresh.
 */
public class TabFragment extends MagBaseFragment {

	/**
	 * The adapter of the fragment's recycler list, or null when it has none.
	 */
	public MagRecycleAdapter getRecycleAdapter() {
		return null;
	}

	/**
	 * Refreshes the fragment's content; one that has none to refresh does nothing.
	 */
	public void refresh() {
	}
}
