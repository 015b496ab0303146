/*
 * Pages a caller-supplied list of BaseFragment through a FragmentStatePagerAdapter. The list is
 * held by reference, and instantiateItem writes into it, so the caller's list ends up holding the
 * fragments actually shown. Because getItemPosition always returns POSITION_NONE, every
 * notifyDataSetChanged rebuilds all pages, and clearFragments relies on this.
 */
package com.drametor.zzoa.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drametor.zzoa.activity.base.BaseFragment;

import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseFragment> mFragmentList;

    public ViewPagerAdapter(FragmentManager fm, List<BaseFragment> list) {
        super(fm);
        this.mFragmentList = list;
    }

    @Override

    public Fragment getItem(int position) {
        return  mFragmentList.get(position);
    }

    /**
     * After the screen is recreated the shown page is the one Android restored, not the new one in
     * the caller's list, so it takes that page's place there.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragmentList.set(position, (BaseFragment) fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    public void setPagerItems(List<BaseFragment> list) {
        // A null list is ignored and the old pages stay. This method does not call
        // notifyDataSetChanged, so the caller must call it.
        if (list != null) {
            this.mFragmentList = list;
        }

    }

    public void setPagerItems(int position, int type) {
        mFragmentList.get(position);
    }

    public void clearFragments() {
        mFragmentList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
