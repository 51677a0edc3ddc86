/*
 * Searches for a place by keyword and returns the picked name and coordinates to the caller as an
 * activity result. If the googleMapKey string resource is non-empty, the adapter queries Google
 * Places text search near the passed latitude and longitude, and buildList parses the reply.
 * Otherwise a Baidu PoiSearch searches within the passed city, and its listener fills an adapter
 * that never loads by itself. The "no results" image and text stay hidden until a search runs, and
 * are hidden again whenever the box is emptied.
 */
package net.duohuo.magappx.circle.show;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.R;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.net.Result;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.circle.show.dataview.ShowPositionDataView;
import net.duohuo.magappx.circle.show.dataview.ShowSelectDataView;
import net.duohuo.magappx.circle.show.model.GooglePositionItem;
import net.duohuo.magappx.circle.show.model.GpsItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.PositionUtil;
import net.duohuo.magappx.common.view.MagListView;

public class SearchPositionActivity extends MagBaseActivity implements DataPage.DataBuilder {

    @BindView(net.duohuo.magapp.R.id.listview)
    MagListView listV;
    @BindView(R.id.content)
    EditText contentV;
    @BindView(net.duohuo.magapp.R.id.search_clear)
    View searchClearV;

    private PoiSearch mPoiSearch;

    private DataPageAdapter adapter;

    TextView textView;

    ImageView imageView;

    private String city;
    /**
     * Chooses the search backend for the activity's whole life; it is also passed to PositionUtil
     * whenever coordinates are converted.
     */
    private boolean hasGoogleMapKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(net.duohuo.magapp.R.layout.activity_search_position);
        // May be null or empty, in which case the Baidu path never starts a search.
        city = getIntent().getStringExtra("position_city");
        String key = getResources().getString(net.duohuo.magapp.R.string.googleMapKey);
        hasGoogleMapKey = !TextUtils.isEmpty(key);
        contentV.requestFocus();
        contentV.setFocusable(true);
        contentV.setFocusableInTouchMode(true);
        contentV.postDelayed(new Runnable() {
            @Override
            public void run() {
                IUtil.showSoftInput(contentV);
            }
        }, 200);

        // Missing extras default to 0. For example, latitude 30.5 and longitude 114.3 give the
        // location parameter "30.5,114.3", and missing extras give "0.0,0.0".
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        if (hasGoogleMapKey) {
            adapter = new DataPageAdapter(this, "https://maps.googleapis.com/maps/api/place/textsearch/json", GooglePositionItem.class, ShowPositionDataView.class);
            // Places API radius is in meters, so this restricts results to roughly 5 km around the
            // location.
            adapter.param("radius", 5000);
            adapter.param("key", key);
            adapter.param("location", latitude + "," + longitude);
            // Only one page is loaded; each search replaces it through refresh in searchClick.
            adapter.singlePage();
            adapter.setDataBuilder(this);
        } else {
            // The Baidu-side adapter has no URL. next does nothing and refresh only ends the
            // list's top indicator, so its rows come only from the PoiSearch listener.
            adapter = new DataPageAdapter(getActivity(), null, PoiInfo.class, ShowSelectDataView.class) {
                @Override
                public void next() {

                }
                @Override
                public void refresh() {
                    listV.onTopBack(true,"");
                }
            };
        }
        listV.setAdapter(adapter);
        listV.hideTopBottom();

        // A ViewStub can be inflated only once, so the empty view is created a single time here
        // and reused.
        View empty = ((ViewStub) findViewById(net.duohuo.magapp.R.id.empty_box)).inflate();
        imageView = (ImageView) empty.findViewById(net.duohuo.magapp.R.id.list_empty_image);
        textView = (TextView) empty.findViewById(net.duohuo.magapp.R.id.list_empty_text);
        imageView.setImageResource(net.duohuo.magapp.R.drawable.exception_no_search_results);
        textView.setText("无结果");
        listV.setEmptyView(empty);
        hideView();
        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on header rows give a negative adapter index and are ignored.
                if (position - listV.getHeaderViewsCount() < 0) {
                    return;
                }
                Object object = adapter.getTItem(position - listV.getHeaderViewsCount());
                Intent intent = new Intent();
                // If the item is neither a PoiInfo nor a GooglePositionItem, the result still
                // returns RESULT_OK but with only this type extra.
                intent.putExtra("type", 1);
                if (object instanceof PoiInfo) {
                    PoiInfo info = (PoiInfo) object;
                    intent.putExtra("address", info.name);
                    //转换百度坐标
                    GpsItem gpsItem = PositionUtil.convertLatLongFromBD(hasGoogleMapKey, info.location.latitude, info.location.longitude);
                    intent.putExtra("lat", gpsItem.getWgLat());
                    intent.putExtra("lng", gpsItem.getWgLon());

                } else if (object instanceof GooglePositionItem) {
                    GooglePositionItem googlePositionItem = (GooglePositionItem) object;
                    intent.putExtra("address", googlePositionItem.getName());
                    // A Google result returns the activity's starting latitude and longitude,
                    // converted the same way, rather than coordinates read from the item.
                    GpsItem gpsItem = PositionUtil.convertLatLongFromBD(hasGoogleMapKey, latitude,longitude);
                    intent.putExtra("lat", gpsItem.getWgLat());
                    intent.putExtra("lng", gpsItem.getWgLon());
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // Each Baidu result replaces the previous rows instead of appending to them.
                adapter.clear();
                adapter.addAll(result.getAllPoi());
            }

            // Detail and indoor results are not requested, so these callbacks do nothing.
            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiDetailSearchResult) {

            }
        });

        contentV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int action, KeyEvent keyEvent) {
                // The keyboard's search action runs the same search as the button. Returning false
                // lets the editor's default handling continue.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    searchClick();
                }
                return false;
            }
        });

    }

    /**
     * The null checks cover calls made before onCreate has inflated the empty view and assigned
     * these fields.
     */
    public void hideView() {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    public void showView() {
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.content)
    public void onTextChanged() {
        // The clear button is shown only while the box has text, and emptying the box also hides
        // the placeholder.
        searchClearV.setVisibility(TextUtils.isEmpty(contentV.getText().toString()) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(contentV.getText().toString())) {
            hideView();
        }
    }

    @OnClick(net.duohuo.magapp.R.id.search_clear)
    public void onClear(View v) {
        contentV.setText("");
    }

    @OnClick(net.duohuo.magapp.R.id.icon_navi_back)
    public void cancelClick() {
        finish();
    }

    @OnClick(net.duohuo.magapp.R.id.search)
    public void searchClick() {
        // The placeholder is made visible before the empty-text check, so pressing search with an
        // empty box still shows it.
        showView();
        if (!TextUtils.isEmpty(contentV.getText().toString())) {
            if (hasGoogleMapKey) {
                // The query parameter is overwritten on every search, so only the latest text is
                // sent.
                adapter.param("query", contentV.getText().toString());
                adapter.refresh();
            } else {
                if (!TextUtils.isEmpty(city)) {
                    // Up to 30 POIs are requested, with cityLimit restricting hits to the given
                    // city.
                    mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(contentV.getText().toString()).pageCapacity(30).cityLimit(true));
                }
            }
            // The keyboard is hidden whenever the text is non-empty, even when the Baidu path
            // skipped the search because no city was given.
            IUtil.hideSoftInput(contentV);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the Baidu search object created in onCreate.
        super.onDestroy();
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }

    }

    @Override
    public List buildList(Result result, int page) {

        List list = null;
        if (result.success()) {
            try {
                list =  JSON.parseArray(result.json().getString("results"), GooglePositionItem.class);
            } catch (Exception e) {
                list = null;
            }
        }
        if (list == null) {
            list = new ArrayList();
        }
        return list;
    }
}
