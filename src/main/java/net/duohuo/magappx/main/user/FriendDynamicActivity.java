/*
 * Shows a paged, cached list of activity entries for a user, drawn as FriendDynamicDataView rows.
 * When no userId extra is given it uses the signed-in user. A non-empty title extra replaces the
 * default title. An empty-state view inflated from a stub is shown when the list has no items.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.dataview.FriendDynamicDataView;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;

@SchemeName("friendTimeline")
public class FriendDynamicActivity extends MagBaseActivity {
		
	@BindColor(R.color.grey_bg)
	int grey_bg;
	
	@Extra 
	String userId;
	
	@Extra
	String title;
	
    @BindView(R.id.listview)
    MagListView listView;

    List list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle(TextUtils.isEmpty(title) ? "好友动态" : title);
        listView.setBackgroundColor(grey_bg);
        if(TextUtils.isEmpty(userId)){
        	// Without a userId extra it falls back to the signed-in user. The id is turned into a
        	// string by concatenation, so an id of 42 becomes "42".
        	userId = Ioc.get(UserPreference.class).getUserId() + "";
        }
        DataPageAdapter adapter = new DataPageAdapter(this,"https://m.site.example/mag/user/v1/User/userActivityPage", FriendDynamicBean.class, FriendDynamicDataView.class);
        // user_id and type 2 are set before loading starts, so every page request carries them.
        adapter.param("user_id", userId);
        adapter.param("type", 2);
        // cache() is set before next() starts the first load, so that load already uses the cache
        // setting.
        adapter.cache();
        adapter.next();
        listView.setAdapter(adapter);
        ((ViewStub) findViewById(R.id.empty_box)).inflate();
        View viewEmpty = findViewById(R.id.listview_empty);
        ImageView imageEmpty = (ImageView) findViewById(R.id.list_empty_image);
        // The empty text is looked up inside the inflated empty view, and it can only be found
        // after the stub has been inflated.
        TextView textEmpty = (TextView) viewEmpty.findViewById(R.id.list_empty_text);
        imageEmpty.setImageResource(R.drawable.exception_no_content);
        textEmpty.setText("还没有任何好友动态 ");
        listView.setEmptyView(viewEmpty);
	}
	
}
