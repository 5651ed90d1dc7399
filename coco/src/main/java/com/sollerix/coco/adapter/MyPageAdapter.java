/*
 * Pages a ready-made list of DeleteScheduleNoteFragment instances, one page per element in list
 * order; getItem returns the stored instance instead of building a new one.
 */
package com.sollerix.coco.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sollerix.coco.mvp.more.vip.deletedschedulenote.DeleteScheduleNoteFragment;

import java.util.List;

public class MyPageAdapter extends FragmentPagerAdapter {

    private List<DeleteScheduleNoteFragment> fragments;

    public MyPageAdapter(FragmentManager fm, List<DeleteScheduleNoteFragment> fragments) {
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
