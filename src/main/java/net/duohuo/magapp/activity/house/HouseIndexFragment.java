/*
 * Home screen of the housing section: a header holding a gallery, a grid of shortcut boxes and two
 * ad slots, above a grid of pictures. A single request to the home endpoint feeds all of it.
 * adapter binds "jump_11" to the gallery. Its load-success callback fills adapter2 from "jump_12",
 * keeps "jump_link" for the post popup and "jump_list" for the shortcut boxes, and binds the
 * "jump_piclist" ads. Until that callback runs, postarray and midarray are null, and their click
 * handlers show a toast instead.
 */
package net.duohuo.magapp.activity.house;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.INetAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseFragment;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.view.MagGridView;
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.view.MyGallery;
import net.duohuo.uikit.view.PageDotView;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class HouseIndexFragment extends MagBaseFragment {

	/**
	 * Backs the header gallery and is the only adapter here that sends a request; adapter2 is
	 * filled from its response.
	 */
	NetJSONAdapter adapter;
	@InjectView(id = R.id.gridview, itemClick = "toDetail")
	MagGridView gridView;
	@InjectView(id = R.id.gallery, itemClick = "toGalleryDetail", inView = "headV")
	MyGallery galleryV;
	View headV;
	NetJSONAdapter adapter2;
	@InjectView(id = R.id.dots, inView = "headV")
	PageDotView dotV;
	String navititle;

	boolean hasBack = true;
	
	/**
	 * When hasBack is false the back button is hidden; otherwise it finishes the host activity.
	 */
	public HouseIndexFragment(boolean hasBack) {
		this.hasBack = hasBack;
	}
	public HouseIndexFragment setNaviTitle(String title) {
		this.navititle = title;
		return this;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		headV = inflater.inflate(R.layout.house_index_head, null);
		View view = inflater.inflate(R.layout.g_grid_page, null);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Cleared before the base class runs, so injection of headV-scoped views happens with the
		// header already inflated in onCreateView.
		isAutoInject = false;
		super.onActivityCreated(savedInstanceState);
		if(!hasBack){
			findViewById(R.id.navi_back).setVisibility(View.GONE);
		}else{
			findViewById(R.id.navi_back).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					getActivity().finish();
				}
			});
		}
		if(TextUtils.isEmpty(navititle)){
			setTitle(getResources().getString(R.string.tab_house_title));
		}else{
			setTitle(navititle);
		}
		
		setNaviAction("发布房产", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (postarray != null) {
					HousePostPopView post = new HousePostPopView(
							getActivity(), postarray);
					post.show();
				}else{
					showToast("数据获取失败,稍后再试");
				}
			}
		});
		// The header is added before initPage sets the grid adapter.
		gridView.addHeaderView(headV);
		changeLayout();
		initPage();

		// Gallery height is half of the width minus 20dp, plus 20dp: at 1080px and density 3 that
		// is (1080 - 60) * 0.5 + 60 = 570px. It matches the picture height used by adapter's rows.
		int height = (int) (((IUtil.getDisplayWidth() - DhUtil.dip2px(
				getActivity(), 20)) * 0.5))
				+ DhUtil.dip2px(getActivity(), 20);
		ViewGroup.LayoutParams params = galleryV.getLayoutParams();
		params.height = height;
		galleryV.setLayoutParams(params);

	}

	@SuppressLint("NewApi")
	private void initPage() {
		// Created with an empty URL and never refreshed here; its rows come only from addAll in
		// the load callback.
		adapter2 = new NetJSONAdapter("", getActivity(),
				R.layout.item_pic_round) {

			// Two columns after 30dp of margins; the picture height is set to this width, so the
			// pictures are square, e.g. (1080 - 90) / 2 = 495px.
			int width = (IUtil.getDisplayWidth() - DhUtil.dip2px(
					HouseIndexFragment.this.getActivity(), 30)) / 2;

			@Override
			public void bindView(View itemV, int position, JSONObject item) {
				super.bindView(itemV, position, item);
				ImageView picV = (ImageView) BeanAdapter.ViewHolder.getHolder(itemV).getView(R.id.pic);
				ViewGroup.LayoutParams params = picV.getLayoutParams();
				params.height = width;
				picV.setLayoutParams(params);
			}
		};
		adapter2.addField("picurl", R.id.pic);
		gridView.setAdapter(adapter2);

		adapter = new NetJSONAdapter("http://app.client.example/pro_house_home",
				getActivity(), R.layout.house_item_head) {
			int height = (int) ((IUtil.getDisplayWidth() - DhUtil.dip2px(
					HouseIndexFragment.this.getActivity(), 20)) * 0.5)
					+ DhUtil.dip2px(HouseIndexFragment.this.getActivity(), 20);

			@Override
			public void bindView(View itemV, int position, JSONObject item) {
				super.bindView(itemV, position, item);
				ImageView picV = (ImageView) BeanAdapter.ViewHolder.getHolder(itemV).getView(R.id.pic);
				ViewGroup.LayoutParams params = picV.getLayoutParams();
				params.height = height;
				picV.setLayoutParams(params);
			}
		};
		adapter.showProgressOnFrist(false);
		adapter.addField("picurl", R.id.pic, VF.op_write);
		adapter.fromWhat("jump_11");
		adapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {

			@Override
			public void callBack(Response response) {

				// The dot count is only known once the gallery data has arrived.
				dotV.bindGallery(galleryV, adapter.getCount());
				adapter2.clear();
				adapter2.addAll(response.jSONArrayFrom("jump_12"));

				postarray = response.jSONArrayFrom("jump_link");
				midarray = response.jSONArrayFrom("jump_list");

				bindAd(response.jSONArrayFrom("jump_piclist"));
			}
		});

		adapter.showProgressOnFrist(true);
		adapter.refresh();
		galleryV.setAdapter(adapter);

	}

	public void bindAd(JSONArray ads) {

		// Ad 0 goes to the shop slot and ad 1 to the rental slot.
		JSONObject jo = JSONUtil.getJSONObjectAt(ads, 0);

		View v = findViewById(R.id.ads_forshop);
		ViewUtil.bindView(v, JSONUtil.getString(jo, "picurl"));

		jo = JSONUtil.getJSONObjectAt(ads, 1);
		ViewUtil.bindView(findViewById(R.id.ads_forrend),
				JSONUtil.getString(jo, "picurl"));

	}

	JSONArray midarray;
	JSONArray postarray;

	private void changeLayout() {
		// Fits four boxes per row with five 10dp gaps: at 1080px and density 3, (1080 - 150) / 4 =
		// 232px, and that value is also used as the row height.
		int width = (IUtil.getDisplayWidth() - (DhUtil.dip2px(getActivity(), 10) * 5)) / 4;

		ViewGroup group = (ViewGroup) headV.findViewById(R.id.boxs);
		int index = 0;
		for (int i = 0; i < group.getChildCount(); i++) {
			ViewGroup vline = (ViewGroup) group.getChildAt(i);
			ViewGroup.LayoutParams params = vline.getLayoutParams();
			params.height = width;
			vline.setLayoutParams(params);
			for (int j = 0; j < vline.getChildCount(); j++) {
				ViewGroup v = (ViewGroup) vline.getChildAt(j);
				v.setOnClickListener(onClickListener);
				// Tags run in row-major order across all rows, so with four boxes per row the
				// first box of the second row gets 4; this number indexes midarray.
				v.setTag(index);
				index++;
			}
		}

	}

	View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			if (midarray != null) {
				JSONObject jo = JSONUtil.getJSONObjectAt(midarray, tag);
				JumpUtil.jump(getActivity(), jo);

			} else {
				showToast("数据加载中,请稍后");
			}

		}
	};

	public void toGalleryDetail(AdapterView<?> parent, View view, int position,
			long id) {
		JSONObject jo = (JSONObject) adapter.getTItem(position);
		JumpUtil.jump(getActivity(), jo);
	}

	/**
	 * Grid positions count the header view, so the header count is subtracted to index adapter2.
	 */
	public void toDetail(AdapterView<?> parent, View view, int position,
			long id) {
		JSONObject jo = (JSONObject) adapter2.getTItem(position
				- gridView.getHeaderViewsCount());
		JumpUtil.jump(getActivity(), jo);
	}

	/**
	 * Moves the gallery forward one item and wraps to the start: with 5 items and item 4 selected,
	 * 5 is out of range, so it goes back to 0.
	 */
	public void refreshGallery() {
		int po = galleryV.getSelectedItemPosition() + 1;
		if (po >= adapter.getCount()) {
			po = 0;
		}
		galleryV.setSelection(po, true);
	}
}
