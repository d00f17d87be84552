/*
 * Hosts one KjListFragment per lottery in a ViewPager under a sliding tab strip, each fragment
 * told its lottery through arguments. The title and id arrays drive both the fragments and the tab
 * labels, and MyPagerAdapter serves pages from mFragments.
 */
package com.talreto.nnjx;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class KjListActivity extends FragmentActivity {
    SlidingTabLayout tabLayout_1;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "福彩3D", "双色球", "大乐透", "排列三", "排列五", "七星彩", "快三","快乐十分","体彩6+1","七乐彩","11选5","上海时时乐"
    };
    /**
     * ids pairs with mTitles by index, 12 entries each; index 2 gives "大乐透" with id "14".
     */
    private final String[] ids = {
            "12", "11", "14", "16", "17", "15","136", "114", "30","13","103","106"
    };
    private MyPagerAdapter mAdapter;
    RelativeLayout tv_back;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kjlist);
        tv_back=findViewById(R.id.tv_back);
        tabLayout_1=findViewById(R.id.tl_1);
        ViewPager vp = findViewById(R.id.vp);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each fragment gets its name and id as "caipiaoname" and "caipiaoid" arguments before
        // being added, so they are kept when the fragment is re-created.
        for (int x = 0; x < mTitles.length; x++ ){
            KjListFragment homeFragment = new KjListFragment();
            Bundle bundle0 = new Bundle();
            bundle0.putString("caipiaoname", mTitles[x]);
            bundle0.putString("caipiaoid", ids[x]);
            homeFragment.setArguments(bundle0);
            mFragments.add(homeFragment);
        }

        tabLayout_1.setViewPager(vp, mTitles,this, mFragments);
        // Tab index 3 is the fourth title, so the screen opens on "排列三".
        tabLayout_1.setCurrentTab(3);
    }


    /**
     * Pages and titles come from mFragments and mTitles at the same position, so both must keep
     * the same order and length.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
