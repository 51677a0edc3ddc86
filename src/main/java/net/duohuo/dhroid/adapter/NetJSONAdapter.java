/*
 * Loads a JSON list page by page from a url and shows it through BeanAdapter. load puts the page
 * number, the step and, when set, a timeline value as parameters on the single DhNet. On a
 * successful reply it sets pageNo to that page and takes the array from dataBulider or the
 * fromWhat key. It then replaces the list for page 1 and appends for later pages. isLoading drops
 * any load started while one is pending, and every callback gets the response whether the reply
 * succeeded, failed or errored.
 */
package net.duohuo.dhroid.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.Const;
import net.duohuo.dhroid.net.DhNet;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.NetTask;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.net.cache.CachePolicy;
import net.duohuo.dhroid.util.ViewUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分页从url取JSON列表的适配器。每页带上Const中的页号和每页条数参数，列表取自应答的fromWhat键
 * (或DataBulider)，条目的键经FieldMap绑定到条目布局的view上。一页不足step条时没有下一页。
 */
public class NetJSONAdapter extends BeanAdapter<JSONObject> implements INetAdapter {

	/**
	 * 从应答造出一页的列表
	 */
	public interface DataBulider {
		public JSONArray onDate(Response response);
	}

	public DhNet dhnet;
	/**
	 * fromWhat and step are copied from Const at construction, so later changes to Const do not
	 * reach an existing adapter.
	 */
	String fromWhat = Const.response_data;
	int pageNo = 0;
	int step = Const.netadapter_step_default;
	/**
	 * True until a successful page comes back with fewer than step objects, and false after any
	 * successful page of a singleList.
	 */
	Boolean hasMore = true;
	boolean isLoading = false;
	boolean single = false;
	boolean showProgressOnFrist = true;
	/**
	 * Set by the first reply; after that, showNext no longer asks for a progress dialog.
	 */
	boolean loaded = false;
	DataBulider dataBulider;
	List<FieldMap> fields = new ArrayList<FieldMap>();
	List<LoadSuccessCallBack> loadSuccessCallBacks = new ArrayList<LoadSuccessCallBack>();

	public NetJSONAdapter(String url, Context context, int mResource) {
		super(context, mResource);
		dhnet = new DhNet(url);
	}

	@Override
	public void bindView(View itemV, int position, JSONObject item) {
		ViewHolder holder = ViewHolder.getHolder(itemV);
		for (FieldMap field : fields) {
			// opt gives null for a missing key, and that null still goes through fix and binding.
			Object value = item.opt(field.key);
			value = field.fix(itemV, position, value, item);
			ViewUtil.bindView(holder.getView(field.refId), value, field.fixName);
		}
	}

	public void addField(String key, int refId) {
		addField(new FieldMap(key, refId));
	}

	public void addField(String key, int refId, String fix) {
		addField(new FieldMap(key, refId, fix));
	}

	public void addField(FieldMap field) {
		fields.add(field);
	}

	public void addParam(String key, Object value) {
		dhnet.addParam(key, value);
	}

	public void fromWhat(String key) {
		this.fromWhat = key;
	}

	public void setDataBulider(DataBulider dataBulider) {
		this.dataBulider = dataBulider;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	/**
	 * 只有一页
	 */
	public void singleList() {
		single = true;
	}

	/**
	 * 第一次加载时是否显示进度框
	 */
	public void showProgressOnFrist(boolean show) {
		this.showProgressOnFrist = show;
	}

	public void useCache(CachePolicy policy) {
		dhnet.useCache(policy);
	}

	public void addAll(JSONArray array) {
		addAll(toList(array));
	}

	@Override
	public String getTag() {
		return dhnet.getUrl();
	}

	@Override
	public void refresh() {
		// With pageNo at 0 the next load asks for page 1, which clears the list when it arrives;
		// the old rows stay visible until then.
		pageNo = 0;
		showNext();
	}

	public void refreshDialog() {
		pageNo = 0;
		showNextInDialog();
	}

	@Override
	public void showNext() {
		load(showProgressOnFrist && !loaded);
	}

	@Override
	public void showNextInDialog() {
		load(true);
	}

	@Override
	public Boolean hasMore() {
		return hasMore;
	}

	@Override
	public void setOnLoadSuccess(LoadSuccessCallBack loadCallBack) {
		loadSuccessCallBacks.add(loadCallBack);
	}

	@Override
	public void removeOnLoadSuccess(LoadSuccessCallBack loadCallBack) {
		loadSuccessCallBacks.remove(loadCallBack);
	}

	private void load(boolean dialog) {
		if (isLoading) {
			return;
		}
		isLoading = true;
		// pageNo itself moves only on success, so after a failed load the next one asks for the
		// same page again.
		final int page = pageNo + 1;
		dhnet.addParam(Const.netadapter_page_no, page);
		dhnet.addParam(Const.netadapter_step, step);
		// 翻页时带上已有最后一条的时间
		String timeline = Const.netadapter_json_timeline;
		if (timeline != null && timeline.length() > 0) {
			// On page 1, or when the list is empty, the timeline value is sent as an empty string;
			// otherwise it is the last loaded item's value under that key.
			dhnet.addParam(timeline, page > 1 && !mVaules.isEmpty() ? JSONUtil.getString(
					mVaules.get(mVaules.size() - 1), timeline) : "");
		}
		dhnet.doGet(dialog, new NetTask(mContext) {
			@Override
			public void doInUI(Response response, Integer transfer) {
				// Cleared before the checks, so another load can start even when this reply
				// failed.
				isLoading = false;
				loaded = true;
				if (response.isSuccess()) {
					// 数据构建器与回调读到的页码是这一页的
					pageNo = page;
					JSONArray array = dataBulider != null ? dataBulider.onDate(response) : response
							.jSONArrayFrom(fromWhat);
					if (page == 1) {
						mVaules.clear();
					}
					List<JSONObject> list = toList(array);
					// With step 20, a page of 20 objects keeps hasMore true and a page of 12 sets
					// it false, so a full last page costs one more request that comes back empty.
					hasMore = !single && list.size() >= step;
					addAll(list);
				}
				// Loops over a copy, so a callback may add or remove callbacks while they are
				// being called.
				for (LoadSuccessCallBack callBack : new ArrayList<LoadSuccessCallBack>(loadSuccessCallBacks)) {
					callBack.callBack(response);
				}
			}

			@Override
			public void onErray(Response response) {
				// The error path leaves pageNo, hasMore and loaded as they were.
				isLoading = false;
				for (LoadSuccessCallBack callBack : new ArrayList<LoadSuccessCallBack>(loadSuccessCallBacks)) {
					callBack.callBack(response);
				}
			}
		});
	}

	private static List<JSONObject> toList(JSONArray array) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		// A null array gives an empty list, and entries that are not objects are skipped, so only
		// objects count toward step.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject jo = array.optJSONObject(i);
			if (jo != null) {
				list.add(jo);
			}
		}
		return list;
	}
}
