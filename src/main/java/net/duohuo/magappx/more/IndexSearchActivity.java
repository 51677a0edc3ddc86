package net.duohuo.magappx.more;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.web.BaseWebActivity;

/**
 * Opened through the "search" scheme. The layout holds the views that
 * IndexSearchActivity_ViewBinding binds; the handlers it calls do nothing.
 */
@SchemeName("search")
public class IndexSearchActivity extends BaseWebActivity {

	EditText shortSearchEdit;
	TextView shortSearchCancel;
	MagListView listView;
	WebView webView;
	View searchClearV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_search);
	}

	void onTextChanged() {
	}

	void onSearch(View v) {
	}

	void onClear(View v) {
	}

	void cancel(View v) {
	}
}
