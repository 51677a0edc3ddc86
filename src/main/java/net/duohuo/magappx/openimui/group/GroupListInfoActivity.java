/*
 * Lists the members of one group, with a search header and a header row that opens the group's
 * black list. The intent supplies the group id, the viewer's manager and master flags, and an id.
 * These become the member request's parameter and adapter values, and the same four values are
 * passed on to the black list screen. After page 1 loads, the title shows the member count from
 * the response.
 */
package net.duohuo.magappx.openimui.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.activity.group.GroupBlackListActivity;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.chat.dataview.GroupMemberDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

public class GroupListInfoActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

  @BindView(R.id.toast)
  TextView toast;

  private DataPageAdapter adapter;
  @BindView(R.id.listview)
  MagListView groupMemberLv;

  EditText searchV;

  /**
   * The black list header row. It is hidden while search results are shown and shown again when
   * the search text is cleared.
   */
  View blackLayout;
  String group_id;

  boolean isManager;

  boolean is_master;
  String id;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_member);
    // initView must run first, because it reads the intent extras that initAdapter puts into the
    // adapter.
    initView();
    initAdapter();
  }

  private void initView() {
    toast.setVisibility(View.GONE);
    View searView = LayoutInflater.from(getActivity())
        .inflate(R.layout.header_add_manager_search, null);
    searchV = (EditText) searView.findViewById(R.id.short_search_edit);
    searchV.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Typing a non-empty keyword only stores it as a request parameter. The list reloads when
        // the search action is pressed.
        if (searchV.getText().toString().length() > 0) {
          adapter.param("keywords", searchV.getText().toString());
        } else {
          // Clearing the box removes the keyword and reloads at once, which brings back the full
          // member list and the black list row.
          adapter.param("keywords", null);
          blackLayout.setVisibility(View.VISIBLE);
          adapter.refresh();
        }
      }
    });
    searchV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH, sent when the soft keyboard's search key is pressed.
        if (actionId == 3) {
          blackLayout.setVisibility(View.GONE);
          adapter.refresh();
          // Shows or hides the no-results toast: hidden when a successful response holds rows,
          // shown when its list is null or empty. A failed load leaves the toast as it was.
          adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
              if (task.getResult().success()) {
                if (task.getResult().getList() != null
                    && task.getResult().getList().size() > 0) {
                  toast.setVisibility(View.GONE);
                } else {
                  toast.setVisibility(View.VISIBLE);
                }
              }
            }
          });
        }
        return false;
      }
    });
    groupMemberLv.addHeader(searView);
    View blackHeaderView = LayoutInflater.from(this).inflate(R.layout.include_black_header, null);
    blackLayout = blackHeaderView.findViewById(R.id.black_list_layout);
    blackHeaderView.findViewById(R.id.black_list_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The fields are read at click time, after initView has filled them from the intent.
        Intent intent = new Intent();
        intent.setClass(getActivity(), GroupBlackListActivity.class);
        intent.putExtra("groupId", group_id);
        intent.putExtra("isManager", isManager);
        intent.putExtra("is_master", is_master);
        intent.putExtra("id", id);
        startActivity(intent);
      }
    });
    groupMemberLv.addHeaderView(blackHeaderView);
    // Shows zero until onLoadSuccess reads members_number from the first page.
    getNavigator().setTitle("成员(0)");


    Intent intent = getIntent();
    group_id = intent.getStringExtra("groupId");
    isManager = intent.getBooleanExtra("isManager", false);
    is_master = intent.getBooleanExtra("is_master", false);
    id = intent.getStringExtra("id");
  }

  private void initAdapter() {
    adapter = new DataPageAdapter(this, "https://m.app.example/mag/easemob/ChatGroups/pageChatGroupUserv2", GroupMemberBean.class,
        GroupMemberDataView.class);
    // groupid is sent with the member request; the set values carry the group and role data along
    // with the adapter.
    adapter.param("groupid", group_id);
    adapter.set("group_id", group_id);
    adapter.set("isManager", isManager);
    adapter.set("is_master", is_master);
    adapter.set("id", id);
    adapter.cache();
    adapter.addOnLoadSuccessCallBack(this);
    adapter.next();
    groupMemberLv.setAdapter(adapter);
  }

  @Override
  public void onLoadSuccess(Task task, int page) {
    if (task.getResult().success()) {
      // Only page 1 updates the title, so later pages keep the count from the first response.
      if (page == 1) {
        int members_number = (Integer) task.getResult().get("members_number");
        getNavigator().setTitle("成员(" + members_number + ")");
      }
    }
  }
}
