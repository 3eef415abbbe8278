/*
 * Keeps an ordered list of label/fragment pairs that FragmentPagerAdapter serves by position.
 * addTab returns the adapter so calls chain, and each page's index equals its insertion order.
 */
package cn.lanvelio.lyr.business.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter<F extends Fragment> extends FragmentPagerAdapter {
    private List<Pair<String, F>> tabs = new ArrayList<Pair<String, F>>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabPagerAdapter addTab(String label, F fragment) {
        // A pair with an empty label or null fragment is dropped silently, which shifts every
        // later tab down one index.
        if (!TextUtils.isEmpty(label) && fragment != null) {
            tabs.add(new Pair(label, fragment));
        }
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past the end gives null instead of throwing.
        return position >= tabs.size() ? null : tabs.get(position).second;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position >= tabs.size() ? null : tabs.get(position).first;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
