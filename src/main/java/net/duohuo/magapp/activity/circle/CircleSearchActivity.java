/*
 * Circle search screen. The list first shows up to ten saved search terms from the local database,
 * newest first. After a search, the same ListView switches to a network adapter of matching
 * circles. A text watcher toggles the clear button and relabels the search button, so pressing it
 * with an empty box finishes the activity. Each search saves its term after removing any earlier
 * copy, so each term is stored once. The isRecordAdapter flag tells toDetail which adapter the
 * list is showing.
 */
package net.duohuo.magapp.activity.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.INetAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.db.DhDB;
import net.duohuo.dhroid.ioc.Ioc;
import net.duohuo.dhroid.ioc.annotation.Inject;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.Response;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.activity.circle.bean.SearchRecord;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.perference.AppConfig;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.uikit.util.IUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子搜索
 * 
 * 
 */
public class CircleSearchActivity extends MagBaseActivity {

	@InjectView(id = R.id.listview, itemClick = "toDetail")
	ListView listV;

	@InjectView(id = R.id.clear, click = "onClear")
	View clearV;

	@InjectView(id = R.id.content)
	EditText contentV;

	@InjectView(id = R.id.search, click = "onSearch")
	TextView searchV;

	@InjectView(layout = R.layout.circle_search_record_foot)
	View recordFootV;

	@InjectView(layout = R.layout.circle_search_head)
	View resultHeadV;

	@InjectView(id = R.id.searchbox)
	ViewGroup searchbox;

	BeanAdapter<SearchRecord> recordAdatper;

	@InjectView(click = "onClearRecord", id = R.id.footlayout, inView = "recordFootV")
	View footlayoutV;

	@InjectView(click = "toCreate", id = R.id.tocreate, inView = "resultHeadV")
	View tocreateV;

	@InjectView(id = R.id.recordlayout, inView = "resultHeadV")
	View recordlayoutV;

	@InjectView(id = R.id.resultlayout, inView = "resultHeadV")
	View resultlayoutV;

	NetJSONAdapter adapter;
	@Inject
	DhDB db;

	List<SearchRecord> list;
	/**
	 * True once addParams has installed the network results adapter; nothing shown sets it back to
	 * false.
	 */
	boolean isRecordAdapter = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circle_search_activity);
		// Loads the ten newest records, ordered by create_time descending.
		list = db.queryList(SearchRecord.class,
				"1=1 order by create_time desc limit 0,10");
		if (list == null || list.size() == 0) {
			// With no saved terms, the "clear history" footer is hidden.
			footlayoutV.setVisibility(View.GONE);
		}
		listV.setHeaderDividersEnabled(false);
		listV.setDivider(null);
		// Header and footer are added before any setAdapter call. Older Android versions reject
		// headers added after an adapter is set.
		listV.addHeaderView(resultHeadV);
		listV.addFooterView(recordFootV);
		recordAdatper = new BeanAdapter<SearchRecord>(getActivity(),
				R.layout.circle_search_record_item) {
			@Override
			public void bindView(View v, int index, SearchRecord item) {
				ViewHolder vh = ViewHolder.getHolder(v);
				TextView recordV = vh.getView(R.id.record);
				recordV.setText(item.getContent());

			}
		};
		recordAdatper.addAll(list);
		listV.setAdapter(recordAdatper);
		adapter = new NetJSONAdapter(
				"http://app.forum.example/pro_group_searchgroup", getActivity(),
				R.layout.circle_search_result_item);
		// On a successful load, the result header's topictype text is set from the response's
		// "tip" field. A missing field is only logged.
		adapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {

			@Override
			public void callBack(Response response) {
				if (response.isSuccess()) {
					try {
						((TextView) resultHeadV.findViewById(R.id.topictype))
								.setText((response.jSON().getString("tip")));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
		// Result rows come from the response's "list" array, with pic, name and des bound to their
		// views.
		adapter.fromWhat("list");
		adapter.addField("pic", R.id.head, VF.op_write);
		adapter.addField("name", R.id.name);
		adapter.addField("des", R.id.des);
		contentV.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// Empty text hides the clear button and labels the button "取消", which onSearch
				// treats as a request to finish.
				clearV.setVisibility(TextUtils.isEmpty(contentV.getText()) ? View.GONE
						: View.VISIBLE);
				searchV.setText(TextUtils.isEmpty(contentV.getText()) ? "取消"
						: "搜索");
			}

		});
		contentV.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Handles both the keyboard's search action and a hardware enter key. The event
				// argument can be null for keyboard actions.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || // 搜索键
						(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					onSearch(null);
					return true;
				}
				return false;
			}

		});
		contentV.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean fouse) {
				// The clear button shows only while the box has focus and holds text.
				if (fouse) {
					clearV.setVisibility(TextUtils.isEmpty(contentV.getText()) ? View.GONE
							: View.VISIBLE);
				} else {
					clearV.setVisibility(View.GONE);
				}

			}
		});
		// Removing and re-adding the button puts it last among the search box's children.
		searchbox.removeView(searchV);
		searchV.setVisibility(View.VISIBLE);
		searchbox.addView(searchV);
	}

	public void onClear(View v) {
		contentV.setText("");
	}

	public void onSearch(View v) {
		// The choice depends on the label set by the text watcher, not on the text itself.
		if (searchV.getText().equals("取消")) {
			finish();
		} else {
			String content = contentV.getText().toString();
			// addParams runs the query and doonDb then saves the same text as a history record.
			addParams(content);
			doonDb();
		}
	}

	/**
	 * Switches the list to search results. It hides the history rows and footer, shows the result
	 * section, sets the "name" parameter and installs the network adapter. It then reloads with a
	 * dialog and hides the keyboard. A tapped history record also comes here, but it is not saved
	 * again.
	 */
	public void addParams(String content) {
		recordlayoutV.setVisibility(View.GONE);
		footlayoutV.setVisibility(View.GONE);
		resultlayoutV.setVisibility(View.VISIBLE);
		adapter.addParam("name", content);
		isRecordAdapter = true;
		listV.setAdapter(adapter);
		adapter.refreshDialog();
		IUtil.hidenSoftInput(contentV);
	}

	public void onClearRecord(View v) {
		// Empties both the database table and the in-memory history list.
		db.deleteAll(SearchRecord.class);
		recordAdatper.clear();
		footlayoutV.setVisibility(View.GONE);
	}

	// 插入搜索记录
	public void doonDb() {
		String content = contentV.getText().toString();
		SearchRecord record = new SearchRecord();
		record.setContent(content);
		record.setCreateTime(new Date());
		// Deleting rows with equal content before saving collapses duplicates. Searching "abc"
		// twice leaves one row dated at the second search.
		db.delete(SearchRecord.class, "content=?", record.getContent());
		db.save(record);
	}

	public void toDetail(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions below the header count belong to the result header and are ignored.
		if (position >= listV.getHeaderViewsCount()) {
			if (isRecordAdapter) {
				JSONObject jo = adapter.getTItem(position
						- listV.getHeaderViewsCount());
				Intent it = new Intent(CircleSearchActivity.this,
						CircleContentListActivity.class);
				// The result item's "id" is passed on as "catid".
				it.putExtra("catid", JSONUtil.getString(jo, "id"));
				startActivity(it);
			} else {
				SearchRecord record = recordAdatper.getTItem(position
						- listV.getHeaderViewsCount());
				String content = record.getContent();
				addParams(content);
			}

		}
	}

	@Override
	public void finish() {
		super.finish();
		// The transition is overridden right after finish, so every exit, including the cancel
		// path, uses this animation.
		overridePendingTransition(R.anim.static_in_out, R.anim.static_in_out);
	}

	/**
	 * Reads "pro_tpl_root" from the app config JSON and opens its topicbuild.html page with a
	 * fixed title and a theme color from R.string.link.
	 */
	public void toCreate() {
		String path = null;
		try {
			path = JSONUtil.getString(
					new JSONObject(Ioc.get(AppConfig.class).config),
					"pro_tpl_root");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JumpUtil.jumpIn(getActivity(), path
				+ "/topicbuild.html?nomore=1&navititle=创建话题&themecolor="
				+ getString(R.string.link));
	}

}
