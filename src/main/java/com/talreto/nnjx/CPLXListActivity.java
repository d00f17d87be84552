/*
 * Builds five tabbed pages of HomeFragment, each given its tab index as the "type" argument, on
 * the same layout ArticleListActivity uses. Fragments are added to mFragments in mTitles order.
 * MyPagerAdapter serves pages and titles from those two lists by position, so tab i shows the
 * fragment with type i. Unlike in ArticleListActivity, the settings icon is left visible.
 */
package com.talreto.nnjx;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.talreto.nnjx.fragment.HomeFragment;

import java.util.ArrayList;

public class CPLXListActivity extends FragmentActivity {
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "时时彩", "快三", "11选5" , "快乐十分","快乐8"
    };
    RelativeLayout tv_back;
    ImageView  setup;
    SlidingTabLayout tabLayout_1;
    private MyPagerAdapter mAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articlelist);
        // As in ArticleListActivity, the back area closes the screen and the settings icon opens
        // SettingActivity.
        tv_back= findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setup= findViewById(R.id.setup);
        tabLayout_1= findViewById(R.id.tl_1);
        final ViewPager vp=findViewById(R.id.vp);
        // The adapter is attached before mFragments is filled; getCount reads the list size on
        // each call rather than holding a count.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // One fragment per title: the five titles give types 0 to 4.
        for (int i=0;i<mTitles.length;i++){
            HomeFragment homeFragment=new HomeFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("type", i);
            homeFragment.setArguments(bundle);
            mFragments.add(homeFragment);

        }
        // The tab strip gets the same titles and fragment list as the adapter, so tab labels and
        // pages match in count and order.
        tabLayout_1.setViewPager(vp, mTitles, this, mFragments);
        tabLayout_1.setCurrentTab(0);
        setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CPLXListActivity.this, SettingActivity.class));
            }
        });
    }
    /**
     * Returns pages and titles from the activity's lists by position; a position past mTitles'
     * five entries would throw.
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
