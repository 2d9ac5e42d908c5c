package com.mivanix.wp.adapter;

import android.support.v4.app.aa;
import android.support.v4.app.ak;
import android.support.v4.app.av;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a list of fragments; positions follow the order of addFragment calls.
 */
public class SectionPagerAdapter extends av {
    private List<aa> fragments = new ArrayList();

    public SectionPagerAdapter(ak fragmentManager) {
        super(fragmentManager);
    }


    @Override
    public aa a(int pos) {
        return this.fragments.get(pos);
    }

    @Override
    public int b() {
        return this.fragments.size();
    }

    /**
     * Fragments added after the pager is attached need the adapter notified to appear.
     */
    public void addFragment(aa fragment) {
        this.fragments.add(fragment);
    }
}
