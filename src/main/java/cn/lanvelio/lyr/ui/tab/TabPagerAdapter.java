/*
 * Serves titled fragments to a ViewPager from an ordered list of title and fragment pairs; addPage
 * appends, and positions follow insertion order.
 */
package cn.lanvelio.lyr.ui.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private List<Pair<String,F>> pages;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        pages = new ArrayList<Pair<String,F>>();
    }

    public TabPagerAdapter addPage(String title, F fragment){
        // Pages with an empty or null title or a null fragment are dropped silently, so later
        // pages move up a position.
        if (!TextUtils.isEmpty(title) && fragment != null) {
            pages.add(new Pair<String, F>(title, fragment));
        }
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        return position >= pages.size() ? null : pages.get(position).second;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position >= pages.size() ? null : pages.get(position).first;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

}
