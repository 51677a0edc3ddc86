/*
 * Feeds a fragment pager from a list the caller supplies: page n shows the nth fragment, and the
 * page count follows the list's size.
 */
package net.duohuo.magappx.main.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through the given fragments in their order.
 */
public class UserFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The caller's own list, kept as given; getItem and getCount both read it, so positions run
     * from 0 to size minus one.
     */
    List<Fragment> fragments;

    public UserFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
