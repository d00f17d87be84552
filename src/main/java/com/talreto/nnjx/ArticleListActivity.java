/*
 * Shows three tabbed pages, each a HomeFragment told its tab index through the "type" argument,
 * with a sliding tab strip bound to a ViewPager. onCreate fills the shared mFragments list in the
 * same order as mTitles, so tab i, page i and fragment type i line up. MyPagerAdapter reads that
 * list and the titles by position. The back area closes the screen. The settings icon is hidden
 * here, though it still gets a listener that opens SettingActivity.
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

public class ArticleListActivity extends FragmentActivity {
    RelativeLayout tv_back;
    ImageView setup;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {
            "头条", "彩讯", "公益"
    };
    SlidingTabLayout tabLayout_1;
    private MyPagerAdapter mAdapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articlelist);
        tv_back= findViewById(R.id.tv_back);
        setup= findViewById(R.id.setup);
        tabLayout_1= findViewById(R.id.tl_1);
        final ViewPager vp=findViewById(R.id.vp);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vp.setAdapter(mAdapter);
        // Hiding the settings icon is the one visible difference from CPLXListActivity, which
        // inflates the same layout.
        setup.setVisibility(View.GONE);
        // One fragment is made per title, so the third title gets a fragment whose "type" is 2.
        for (int i=0;i<mTitles.length;i++){
            HomeFragment homeFragment=new HomeFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("type", i);
            homeFragment.setArguments(bundle);
            mFragments.add(homeFragment);

        }
        tabLayout_1.setViewPager(vp, mTitles, this, mFragments);
        tabLayout_1.setCurrentTab(0);
        setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ArticleListActivity.this, SettingActivity.class));
            }
        });
    }
    /**
     * Pages and titles come straight from the activity's mFragments and mTitles by position, so
     * both must keep the same length and order.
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
