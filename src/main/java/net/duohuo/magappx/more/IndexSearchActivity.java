/*
 * Shows the locally stored search history as tags in the list header. A search stores the keyword
 * once and loads a result page in the web view, and showing history or results swaps which of the
 * list and the web view is visible. The result address is the url extra, or the site's search
 * address, plus the keyword and each non-empty scope extra as query parameters. Tapping a tag
 * fills the box and runs the same search; clearing the box goes back to the history.
 */
package net.duohuo.magappx.more;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import java.util.Collections;
import java.util.List;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.web.BaseWebActivity;
import net.duohuo.magappx.more.adapter.HotSearchHistoryDataView;
import net.duohuo.magappx.more.bean.HotSearchHistoryBean;

/**
 * Opened through the "search" scheme: the search history as tags, and a keyword's result page,
 * from the url given or the site's search, within the forum or circle given.
 */
@SchemeName("search")
public class IndexSearchActivity extends BaseWebActivity {

	@Extra
	String url;
	@Extra
	String fid;
	@Extra
	String circleId;
	@Extra
	String punchCardCircleId;

	EditText shortSearchEdit;
	TextView shortSearchCancel;
	MagListView listView;
	WebView webView;
	View searchClearV;

	HotSearchHistoryDataView historyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_search);
		historyView = new HotSearchHistoryDataView(this);
		historyView.AddOnClickListener(new HotSearchHistoryDataView.OnClickListener() {
			@Override
			public void onClickListener(String text) {
				shortSearchEdit.setText(text);
				// The view passed in is only the click argument; onSearch reads the text box, not
				// the view.
				onSearch(shortSearchCancel);
			}
		});
		listView.addHeader(historyView.getRootView());
		// An empty adapter, so the list shows nothing but the history header.
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1));
		showHistory();
		onTextChanged();
	}

	/**
	 * The saved searches, the latest first.
	 */
	void showHistory() {
		List<HotSearchHistoryBean> history = Ioc.get(DhDB.class).queryList(HotSearchHistoryBean.class, null);
		Collections.reverse(history);
		historyView.setData(history);
		webView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	void onTextChanged() {
		searchClearV.setVisibility(TextUtils.isEmpty(shortSearchEdit.getText().toString()) ? View.GONE : View.VISIBLE);
	}

	void onSearch(View v) {
		String keyword = shortSearchEdit.getText().toString().trim();
		// The keyword is trimmed first, so a box holding only spaces counts as empty.
		if (TextUtils.isEmpty(keyword)) {
			showToast("请输入搜索内容");
			return;
		}
		DhDB db = Ioc.get(DhDB.class);
		// A keyword already stored is not saved again, so it keeps its old place in the history.
		if (db.queryFrist(HotSearchHistoryBean.class, "text=?", keyword) == null) {
			HotSearchHistoryBean bean = new HotSearchHistoryBean();
			bean.setText(keyword);
			db.save(bean);
		}
		// With keyword "cat", fid "12" and the other scopes empty, this yields the base address
		// with keyword=cat&fid=12 appended; appendQueryParameter encodes the values.
		Uri.Builder builder = Uri.parse(TextUtils.isEmpty(url) ? API.Common.search : url).buildUpon().appendQueryParameter("keyword", keyword);
		String[][] scopes = {{"fid", fid}, {"circle_id", circleId}, {"punch_card_circle_id", punchCardCircleId}};
		for (String[] scope : scopes) {
			if (!TextUtils.isEmpty(scope[1])) {
				builder.appendQueryParameter(scope[0], scope[1]);
			}
		}
		webView.loadUrl(builder.build().toString());
		webView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	void onClear(View v) {
		shortSearchEdit.setText("");
		showHistory();
	}

	void cancel(View v) {
		finish();
	}
}
