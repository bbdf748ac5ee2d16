package com.elsavel.smartcity.fragment.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Fragment pages for a ViewPager; updateFragments swaps in a new fragment list.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragmentsList;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragmentsList = fragments;
    }

    /**
     * The list is kept by reference, not copied. Later edits to it change the pages without a
     * notify.
     */
    public void updateFragments(ArrayList<Fragment> fragments) {
        this.fragmentsList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentsList.size();
    }

    /**
     * Each fragment instance gets its own id, so a replaced fragment is not reattached from the
     * FragmentManager under the old page's tag.
     */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragmentsList.get(position));
    }

    /**
     * Fragments still in the list report their new index. Removed ones return POSITION_NONE, so
     * notifyDataSetChanged destroys them.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = fragmentsList.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
