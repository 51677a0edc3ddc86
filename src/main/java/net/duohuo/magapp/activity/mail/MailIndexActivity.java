/*
 * Shows the mall home as a two-column grid of items under a header with a picture gallery and page
 * dots. One network adapter pages the item list; when page 1 loads, the same response also refills
 * the gallery adapter from its "jump_j15" array and resets the dots. Tapping a grid item or a
 * gallery picture hands that item's JSON to JumpUtil for navigation.
 */
package net.duohuo.magapp.activity.mail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import net.duohuo.dhroid.adapter.BeanAdapter;
import net.duohuo.dhroid.adapter.INetAdapter;
import net.duohuo.dhroid.adapter.NetJSONAdapter;
import net.duohuo.dhroid.ioc.annotation.InjectView;
import net.duohuo.dhroid.net.JSONUtil;
import net.duohuo.dhroid.net.Response;
import net.duohuo.dhroid.util.DhUtil;
import net.duohuo.dhroid.util.ViewUtil;
import net.duohuo.magapp.VF;
import net.duohuo.magapp.activity.base.MagBaseActivity;
import net.duohuo.magapp.hiyili.R;
import net.duohuo.magapp.util.JumpUtil;
import net.duohuo.magapp.view.MagGridView;
import net.duohuo.uikit.util.IUtil;
import net.duohuo.uikit.view.MyGallery;
import net.duohuo.uikit.view.PageDotView;

import org.json.JSONObject;

public class MailIndexActivity extends MagBaseActivity {

	NetJSONAdapter adapter;
	NetJSONAdapter galleryAdapter;

	@InjectView(id = R.id.gridview)
	MagGridView gridView;
	/**
	 * Picture height in pixels for each grid cell, computed once in onCreate.
	 */
	int itemw;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g_grid_page);
		setTitle(getResources().getString(R.string.Mail_name));
		gridView.addHeaderView(headV);
		galleryAdapter = new NetJSONAdapter("", getActivity(),
				R.layout.item_head_gallery);
		galleryAdapter.addField("picurl", R.id.pic, VF.op_write);
		galleryV.setAdapter(galleryAdapter);
		dotV.setCheckBg(R.drawable.dot_page_f, R.drawable.dot_page_n);
		// The dot count given here is rebound in the load callback once gallery data arrives.
		dotV.bindGallery(galleryV, galleryAdapter.getCount());
		dotV.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {

				// Keeps the title under the gallery in step with the selected page.
				JSONObject jo = galleryAdapter.getTItem(position);
				ViewUtil.bindView(galleryTitleV,
						JSONUtil.getString(jo, "name"));
			}
		});

		// two columns: picture height derived from the screen width
		itemw = (IUtil.getDisplayWidth() - DhUtil.dip2px(getActivity(), 15))
				/ 2 - DhUtil.dip2px(getActivity(), 30);
		adapter = new NetJSONAdapter("http://app.sample-site.example/pro_cms_mallhome",
				getActivity(), R.layout.mail_list_item) {

			@Override
			public void bindView(View itemV, int position, JSONObject item) {

				super.bindView(itemV, position, item);
				ViewHolder holder = ViewHolder.getHolder(itemV);
				View picV = holder.getView(R.id.pic);
				ViewGroup.LayoutParams params = picV.getLayoutParams();
				// Only the height changes, and it is set to the shared itemw value for every cell.
				params.height = itemw;
				picV.setLayoutParams(params);
				ViewUtil.bindView(holder.getView(R.id.click), JSONUtil.getString(item, "click") + "人想要");
			}
		};
		// A tap on the item box navigates using that row's JSON object.
		adapter.setOnInViewClickListener(R.id.box,
				new BeanAdapter.InViewClickListener() {

					@Override
					public void OnClickListener(View parentV, View v,
							Integer position, Object values) {
						JSONObject jo = (JSONObject) values;
						JumpUtil.jump(getActivity(), jo);
					}
				});
		adapter.showProgressOnFrist(false);
		adapter.addField("picurl", R.id.pic, VF.op_write);
		adapter.addField("title", R.id.title);
		adapter.addField("credit_note", R.id.price);
		adapter.fromWhat("list");
		adapter.refresh();
		adapter.setOnLoadSuccess(new INetAdapter.LoadSuccessCallBack() {

			@Override
			public void callBack(Response response) {
				// Only the first page refills the gallery, so loading later pages keeps the
				// gallery as it is.
				if (adapter.getPageNo() == 1) {
					galleryAdapter.clear();
					galleryAdapter.addAll(response.jSONArrayFrom("jump_j15"));
					dotV.bindCount(galleryAdapter.getCount());
					// The dot indicator is reset to the first page after every refill.
					dotV.setCurrent(0);
				}
			}
		});
		gridView.setAdapter(adapter);
	}

	@InjectView(layout = R.layout.mail_list_head)
	View headV;

	@InjectView(id = R.id.gallery_title, inView = "headV")
	View galleryTitleV;

	@InjectView(id = R.id.dots, inView = "headV")
	PageDotView dotV;
	@InjectView(id = R.id.gallery, inView = "headV", itemClick = "toGalleryDetail")
	MyGallery galleryV;

	/**
	 * Bound as the gallery's item-click handler and uses the same jump rule as the grid items.
	 */
	public void toGalleryDetail(AdapterView<?> parent, final View view,
			final int position, long id) {
		JSONObject jo = galleryAdapter.getTItem(position);
		JumpUtil.jump(getActivity(), jo);

	}
}
