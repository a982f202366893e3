/*
 * Pager adapter over a list of fragments supplied by the caller, with one page per list element.
 */
package com.gardelor.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MainPageAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;
        private FragmentManager fragmentManager;
        public MainPageAdapter(FragmentManager fm, List<Fragment> fragments) {
                super(fm);
                this.fragmentManager = fm;
                this.fragments = fragments;
        }
        @Override
        public Fragment getItem(int position) {
                // position must lie within 0 to size-1 of the list given to the constructor.
                return fragments.get(position);
        }
        @Override
        public int getCount() {
                return fragments.size();
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
                return super.instantiateItem(container, position);
        }
        /**
         * Returning POSITION_NONE makes the ViewPager treat every page as removed on
         * notifyDataSetChanged, so all pages are destroyed and rebuilt from the current fragments
         * list.
         */
        @Override
        public int getItemPosition(Object object) {
                return POSITION_NONE;
        }
}
