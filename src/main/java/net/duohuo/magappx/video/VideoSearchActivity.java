/*
 * Search screen for videos, reachable under the scheme name "videoSearch". A DataPageAdapter loads
 * pages from API.Video.videoSearch with a "keywords" parameter and shows VideoSearchItem rows
 * through VideoSearchDataView, and an inflated stub serves as the list's empty view. The first
 * load uses the still-empty edit text, and search() later updates the keywords and the title and
 * then refreshes. A search starts from the keyboard search action, the search button or the clear
 * button.
 */
package net.duohuo.magappx.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.video.dataview.VideoSearchDataView;
import net.duohuo.magappx.video.model.VideoSearchItem;

@SchemeName("videoSearch")
public class VideoSearchActivity extends MagBaseActivity {

    @BindView(R.id.short_search_edit)
    EditText shortSearchEdit;
    @BindView(R.id.search_clear)
    View searchClearV;
    @BindView(R.id.reecommend_title)
    TextView reecommendTitleV;
    @BindView(R.id.listview)
    MagListView listView;
    @BindView(R.id.empty_box)
    ViewStub stub;

    private String edInput;
    DataPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_search_activity);
        searchClearV.setVisibility(View.GONE);
        // The stub is inflated once here, and the result becomes the list's empty view with a
        // no-results image and text.
        View empty = stub.inflate();
        ImageView emptyImageV=(ImageView) empty.findViewById(R.id.list_empty_image);
        TextView emptyText= (TextView) empty.findViewById(R.id.list_empty_text);
        emptyImageV.setImageResource(R.drawable.exception_no_search_results);
        emptyText.setText("暂无内容");
        listView.setEmptyView(empty);
        adapter = new DataPageAdapter(this, API.Video.videoSearch, VideoSearchItem.class, VideoSearchDataView.class);
        // The edit text is still empty here, so the first page is requested with empty keywords.
        adapter.param("keywords",shortSearchEdit.getText().toString());
        listView.setAdapter(adapter);
        adapter.next();

        shortSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false lets the keyboard's default handling of the action continue
                // after search runs.
                return false;
            }
        });
    }

    @OnClick(R.id.icon_navi_back)
    public void cancel() {
        finish();
    }

    @OnTextChanged(R.id.short_search_edit)
    public void onTextChanged() {
        // The clear button is shown only while the edit text holds any text.
        searchClearV.setVisibility(!TextUtils.isEmpty(shortSearchEdit.getText().toString()) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.search_clear)
    public void onClear(View view) {
        // Clearing the text hides the clear button through onTextChanged, then search reloads the
        // list with empty keywords.
        shortSearchEdit.setText("");
        search();
    }

    @OnClick(R.id.short_search_cancel)
    public void onSearch(View view) {
        search();
    }

    public void search() {

        // Empty text goes back to the recommended list. Otherwise the title quotes the text, and
        // the keywords parameter takes the text as typed, not the trimmed copy kept in edInput.
        if (TextUtils.isEmpty(shortSearchEdit.getText().toString())) {
            adapter.param("keywords", "");
            reecommendTitleV.setText("推荐视频");
        } else {
            reecommendTitleV.setText("与“" + shortSearchEdit.getText().toString() + "”相关的");
            edInput = shortSearchEdit.getText().toString().trim();
            adapter.param("keywords", shortSearchEdit.getText().toString());
        }
        // Reloads the list with the keywords set above.
        adapter.refresh();
    }
}
