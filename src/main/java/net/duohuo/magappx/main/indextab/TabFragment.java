package net.duohuo.magappx.main.indextab;

import net.duohuo.magappx.MagRecycleAdapter;
import net.duohuo.magappx.common.base.MagBaseFragment;

/**
 * A page of the index tabs. A page with a recycler list hands out its adapter, and refresh brings
 * it back to its top or reloads it, as a tap on its tab asks; a page without one does neither.
 */
public class TabFragment extends MagBaseFragment {

	public MagRecycleAdapter getRecycleAdapter() {
		return null;
	}

	public void refresh() {
	}
}
