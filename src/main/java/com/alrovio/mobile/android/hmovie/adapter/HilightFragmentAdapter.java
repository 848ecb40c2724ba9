/*
 * Supplies HilightBoxFragment pages to a ViewPager from one SpecialHilightEntity. setDataEntities
 * stores the entity and the page count; getItem builds a fresh fragment whose arguments hold the
 * page position and the whole parcelable entity. Because getItemPosition always answers
 * POSITION_NONE, every page is rebuilt when the pager is told the data changed.
 */
package com.alrovio.mobile.android.hmovie.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alrovio.mobile.android.hmovie.fragment.HilightBoxFragment;
import com.alrovio.mobile.android.hmovie.rest.model.SpecialHilightEntity;

public class HilightFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Page count returned by getCount; it stays 0 until setDataEntities is called and is set apart
     * from the entity's own contents.
     */
    private int mCount;
    SpecialHilightEntity dataEntities;

    public HilightFragmentAdapter(FragmentManager fm) {
        super(fm);

    }

    /**
     * Sends no notification; the pager needs notifyDataSetChanged afterwards to rebuild its pages.
     */
    public void setDataEntities(SpecialHilightEntity dataEntities, int mcount) {
        this.dataEntities = dataEntities;
        this.mCount = mcount;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager drop and recreate all fragments, so they
        // pick up newly set data.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // Each page gets the full entity plus its own position, from which it picks its entry.
        bundle.putParcelable("parsedData", dataEntities);

        HilightBoxFragment fragment = new HilightBoxFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mCount;
    }
}
