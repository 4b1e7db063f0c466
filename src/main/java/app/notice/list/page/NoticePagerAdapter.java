/*
 * Pager adapter over a list of fragments supplied by the caller: the page count is the list size
 * and page i is the fragment at index i of the list it holds.
 */
package app.notice.list.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class NoticePagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public NoticePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
