/*
 * Shows one page of generated draw records, choosing the page type from the "index" extra and the
 * heading from the "title" extra. onCreate builds 50 random PCddMod records and passes the list in
 * one Bundle to exactly one fragment. Index 0 gives LSJGFrament, 1 gives JGZSFrament and 2 gives
 * JGYCFrament. The fragment is displayed through a ViewPager whose tab strip is hidden. Any other
 * index leaves mFragments2 empty, so the pager shows no page.
 */
package com.talreto.nnjx;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.Random;

public class ZSFXActivity extends AppCompatActivity {
    private ArrayList<Fragment> mFragments2 = new ArrayList<>();
    SlidingTabLayout tabLayout_3;
    private MyPagerAdapter mAdapter;
    /**
     * getPageTitle reads this array by position, so it must hold at least as many entries as
     * mFragments2.
     */
    private String[] mTitles = {
            "历史结果"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    ArrayList<PCddMod> pCddModArrayList = new ArrayList<>();
    ImageView img_back;

    private String[] weburl1 = {
            "https://www.dandan29.com/mobile.php?s=/index/introduce",
            "https://www.dandan29.com/mobile.php?s=/index/introduce/type/3",
            "https://www.dandan29.com/mobile.php?s=/index/introduce/type/2"};
    String titles = "";
    int index = 0;
    private TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxfx);
        img_back = findViewById(R.id.img_back);
        tvTitle = findViewById(R.id.title_tv);
        // getInt returns 0 when "index" is absent, which selects LSJGFrament.
        titles = getIntent().getExtras().getString("title");
        index = getIntent().getExtras().getInt("index");
        tvTitle.setText("" + titles);
        tabLayout_3 = findViewById(R.id.tl_3);
        // Hidden because only one page is ever shown, though it is still bound to the pager below.
        tabLayout_3.setVisibility(View.GONE);
        // Must run before the Bundle is filled, so the fragment receives the populated list.
        initData();
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("PCddMod", pCddModArrayList);

        if (index == 0) {
            LSJGFrament lsjgFrament = new LSJGFrament();
            lsjgFrament.setArguments(bundle1);
            mFragments2.add(lsjgFrament);
        } else if (index == 1) {
            JGZSFrament jgzsFrament = new JGZSFrament();
            jgzsFrament.setArguments(bundle1);
            mFragments2.add(jgzsFrament);
        } else if (index == 2) {
            JGYCFrament jgycFrament = new JGYCFrament();
            jgycFrament.setArguments(bundle1);
            mFragments2.add(jgycFrament);
        }
        ViewPager vp = findViewById(R.id.vp);
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        tabLayout_3.setViewPager(vp, mTitles, this, mFragments2);


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        // Issue numbers count upward from this value: record 0 gets 863587 and record 49 gets
        // 863636.
        int startQihao = 863587;
        long time = System.currentTimeMillis() / 1000;
        for (int i = 0; i < 50; i++) {
            PCddMod pCddMod = new PCddMod();
            Random rand = new Random();
            int number1 = rand.nextInt(10);
            int number2 = rand.nextInt(10);
            int number3 = rand.nextInt(10);
            // The three digits range over 0–9 and this value over 0–27.
            int yucenumber = rand.nextInt(28);
            pCddMod.setNumber1(number1);
            pCddMod.setNumber2(number2);
            pCddMod.setNumber3(number3);
            pCddMod.setYucenumber(yucenumber);
            pCddMod.setQihao((startQihao + i) + "");
            // Timestamps are in seconds and step back 300 seconds per record. For example, record
            // 2 is time minus 600, so issue numbers rise while times fall.
            pCddMod.setRiqi((time - i * 5 * 60) + "");
            pCddModArrayList.add(pCddMod);
        }
    }


    /**
     * Reads mFragments2 live, so the page count always equals the number of fragments added in
     * onCreate.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments2.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments2.get(position);
        }
    }


}
