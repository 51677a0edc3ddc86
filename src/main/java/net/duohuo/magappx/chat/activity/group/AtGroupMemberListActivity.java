/*
 * Lists a group's members so the user can pick someone to mention, and hands the choice back to
 * the caller through setResult before finishing. Members load page by page. Each successful load
 * of page 1 fills the header with the member count, an all-members entry shown only when isManager
 * is "true", and a search box that opens on tap. Pressing Enter in the box sends its text as the
 * keywords filter and reloads. From then on, every successful load shows or hides the empty-result
 * toast. Because all header wiring sits inside the load callback, the search box and all-members
 * entry do nothing until page 1 has loaded successfully.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.chat.dataview.AtGroupMemberListDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("groupMemberListActivity")
public class AtGroupMemberListActivity extends MagBaseActivity {
    @BindView(R.id.listview)
    MagListView groupMemberLv;
    @BindView(R.id.toast)
    TextView toast;
    @Extra(def = "")
    String group_id;
    DataPageAdapter adapter;
    /**
     * Kept on the activity, not in the callback, so it survives each reload of page 1. Without it,
     * every Enter press would stack one more empty-result listener on the adapter.
     */
    private boolean searchCallbackAdded;
    /**
     * Compared with the exact string "true". Any other value, the default included, hides the
     * all-members entry.
     */
    @Extra(def = "flase")
    String isManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_list_activity);
        setTitle("选择提醒的人");
        // Hidden until a search comes back with no members.
        toast.setVisibility(View.GONE);
        final View headerView = View.inflate(getActivity(),R.layout.at_group_member_list_head,null);
        headerView.findViewById(R.id.search_item).setVisibility(View.VISIBLE);
        adapter = new DataPageAdapter(this, "https://m.app.example/mag/easemob/ChatGroups/pageChatGroupUserv2", GroupMemberBean.class, AtGroupMemberListDataView.class);
        adapter.param("groupid",group_id);
        adapter.cache();
        groupMemberLv.addHeaderView(headerView);
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                // Only page 1 fills the header, so loading further pages leaves the count and
                // listeners alone. A refresh after a search loads page 1 again and reruns this
                // block, and the new listeners replace the earlier ones on the same views.
                if (task.getResult().success()&&page==1) {
                    View allMemberV = headerView.findViewById(R.id.allmember);
                    final TextView memberCountV = headerView.findViewById(R.id.groupmember);
                    // For example, a members_number of 25 shows "群成员(25)".
                    memberCountV.setText("群成员(" + (int) task.getResult().get("members_number") + ")");
                    allMemberV.setVisibility("true".equals(isManager) ? View.VISIBLE : View.GONE);
                    headerView.findViewById(R.id.view_padding).setVisibility("true".equals(isManager) ? View.VISIBLE : View.GONE);
                    allMemberV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("name", "全体成员 ");
                            // The userid "-1" stands for all members instead of one person. The
                            // trailing space in the name is part of the returned text.
                            intent.putExtra("userid", "-1");
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    final EditText serarEditV = (EditText) headerView.findViewById(R.id.friend_search_edit);
                    headerView.findViewById(R.id.friend_search).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            headerView.findViewById(net.duohuo.core.R.id.icon).setVisibility(View.GONE);
                            headerView.findViewById(R.id.search).setVisibility(View.GONE);
                            serarEditV.setVisibility(View.VISIBLE);
                            // The soft keyboard is requested 500 ms after the edit box is made
                            // visible, not in the same step.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    IUtil.showSoftInput(serarEditV);
                                }
                            }, 500);
                        }
                    });
                    serarEditV.setFocusable(true);
                    serarEditV.setFocusableInTouchMode(true);
                    serarEditV.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Only the Enter key down event runs the search; the empty-result
                            // load callback is added once, on the first search.
                            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                                // Once hidden by a search, nothing in this file shows the count
                                // again, including the page 1 rerun.
                                memberCountV.setVisibility(View.GONE);
                                String key = serarEditV.getText().toString();
                                adapter.param("keywords", key);
                                adapter.refresh();
                                IUtil.hideSoftInput(serarEditV);
                                if (!searchCallbackAdded) {
                                searchCallbackAdded = true;
                                adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
                                    @Override
                                    public void onLoadSuccess(Task task, int page) {
                                        if (task.getResult().success()) {
                                            // A null or empty list counts as no match and shows
                                            // the toast. A failed load leaves the toast as it was.
                                            if (task.getResult().getList() != null && task.getResult().getList().size() > 0) {
                                                toast.setVisibility(View.GONE);
                                            } else {
                                                toast.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                });
                                }
                            }
                            // Returning false lets the Enter key also reach the edit box's own
                            // handling.
                            return false;
                        }
                    });
                }
            }
        });
        adapter.next();
        groupMemberLv.setAdapter(adapter);
    }
}
