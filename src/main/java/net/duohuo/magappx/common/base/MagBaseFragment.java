package net.duohuo.magappx.common.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.duohuo.core.ProxyTool;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;

/**
 * Base of the magappx fragments: injects the arguments and singletons when created.
 */
public class MagBaseFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ProxyTool.inject(this);
	}

	public void showToast(String msg) {
		Ioc.get(IDialog.class).showToastShort(getActivity(), msg);
	}
}
