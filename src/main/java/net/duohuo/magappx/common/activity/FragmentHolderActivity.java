package net.duohuo.magappx.common.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * A plain screen that shows the fragment UrlSchemeProxy holds under a link's name, for a name
 * that opens no screen of its own (UrlScheme.toUrl), with the link's parameters as its arguments.
 */
public class FragmentHolderActivity extends MagBaseActivity {

	public static final String NAME = "fragment_scheme_name";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Bundle args = getIntent().getExtras();
			String name = args.getString(NAME);
			args.remove(NAME);
			Fragment fragment = Fragment.instantiate(this, UrlSchemeProxy.urlToFragment(name).getName(), args);
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}
}
