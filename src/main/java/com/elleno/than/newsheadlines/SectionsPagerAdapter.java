/*
 * Pager adapter over two parallel lists: the fragment and the title at the same index form one
 * page. Pages are only ever appended, in the order addFragment is called.
 */
package com.elleno.than.newsheadlines;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class SectionsPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // fragment shown at the given page
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when a page's fragment is not already held by the
        // FragmentManager.
        return fragments.get(position);
    }

    /**
     * The caller must call notifyDataSetChanged afterwards so the pager and its tabs see the new
     * page.
     */
    public void addFragment(Fragment fragment, String title){
        fragments.add(fragment);
        titles.add(title);
    }

    // number of pages
    @Override
    public int getCount() {
        return fragments.size();
    }

    // tab title of the given page
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
