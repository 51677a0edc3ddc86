/*
 * Shows a full-screen pager of album items passed in as the "picList" extra, starting at the
 * "position" extra, with the current item's content text as a caption. Each item becomes a
 * VideoPicFragment that receives its index and the item. A page-change listener keeps the caption
 * and the cached "video_position" in step with the page shown, and the close button finishes the
 * activity.
 */
package net.duohuo.magappx.membermakefriends;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.main.user.adapter.UserFragmentAdapter;
import net.duohuo.magappx.main.user.fragment.VideoPicFragment;
import net.duohuo.magappx.main.user.model.UserPhotoAlbumItem;

public class FriendDynamicPicActivity extends MagBaseActivity {
    
    @BindView(net.duohuo.magapp.R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.content)
    TextView contentV;

    private List<UserPhotoAlbumItem.ItemsBean> pics;
    private List<Fragment> mFragmentList = new ArrayList<>(50);
    private int position;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(net.duohuo.magapp.R.layout.friend_dynamic_pic_activity);
        // From Android M on, content is laid out behind the status bar, and the placeholder view
        // there is made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            findViewById(net.duohuo.magapp.R.id.blank_for_statue).setBackgroundColor(Color.parseColor("#00000000"));

        }
        setSwipeBackEnable(false);
        pics = (List<UserPhotoAlbumItem.ItemsBean>) getIntent().getSerializableExtra("picList");
        position = getIntent().getIntExtra("position", 0);
        // With no items the pager gets no adapter, no listener is added and the caption stays
        // empty.
        if(pics == null || pics.isEmpty()){
            return;
        }
        for(int i = 0;i < pics.size(); i++){
            VideoPicFragment fragment = new VideoPicFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putSerializable("item", pics.get(i));
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
        UserFragmentAdapter adapter = new UserFragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        // position is used without a bounds check, so it must lie in 0..pics.size()-1. For
        // example, a position of 3 with two items throws here.
        contentV.setText(pics.get(position).getContent());
        // Stores the starting index under the same key the listener updates, so the value is set
        // even if the user never swipes.
        CacheUtils.putInt(getActivity(), "video_position",position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CacheUtils.putInt(getActivity(), "video_position",position);
                // Uses the callback's position parameter, which shadows the field, so the field
                // keeps the starting index.
                contentV.setText(pics.get(position).getContent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    @OnClick(net.duohuo.magapp.R.id.close)
    public void onClose(View view) {
        finish();
    }

}
