/*
 * Shows a paged list of group members under a search box header so a manager can be picked from
 * it. Typing only stores or clears the keywords filter on the adapter. The list reloads on the
 * keyboard search action, or at once when the box is emptied. The adapter is assigned later in
 * onCreate than the listeners that use it, but before the user can type, so those callbacks find
 * it set.
 */
package net.duohuo.magappx.chat.activity.group;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.chat.dataview.ChatGroupMemberDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 添加管理员
 */

public class AddGroupManagerActivity extends MagBaseActivity {
    @BindView(R.id.listview)
    MagListView listV;
    @Extra
    String groupId;
    /**
     * Sent as the groupid request parameter, while groupId goes to the adapter through set()
     * instead of param().
     */
    @Extra
    String longGroupId;// 环信用的groupId

    EditText searchV;
    DataPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_manager);
        setTitle("添加管理员");
        // Inflated without a parent because the view is handed to the list as a header further
        // down.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_add_manager_search, null);
        searchV = headerView.findViewById(R.id.short_search_edit);
        searchV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text only updates the stored keyword and waits for the search key.
                // Clearing the box drops the filter and refreshes right away so the full member
                // list returns.
                if (searchV.getText().toString().length() > 0) {
                    adapter.param("keywords", searchV.getText().toString());
                } else {
                    adapter.param("keywords", null);
                    adapter.refresh();
                }
            }
        });
        searchV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    adapter.refresh();
                }
                // Returning false lets the default editor action handling run after the refresh.
                return false;
            }
        });
        listV.addHeader(headerView);
        adapter = new DataPageAdapter(getActivity(), "https://m.app.example/mag/easemob/ChatGroups/pageChatGroupUserv2", GroupMemberBean.class, ChatGroupMemberDataView.class);
        adapter.set("group_id", groupId);
        adapter.param("groupid", longGroupId);
        // Starts loading the first page before the adapter is attached to the list.
        adapter.next();
        listV.setAdapter(adapter);
    }

}
