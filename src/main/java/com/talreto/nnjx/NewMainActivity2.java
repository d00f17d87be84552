/*
 * A main screen with three tabs, each hosting one fragment in the frame_layout container. onCreate
 * fills mFragments and mTabEntities, which must be built in the same order and before
 * inittablayout runs. inittablayout hands both lists to the CommonTabLayout, which then switches
 * fragments itself when a tab is selected. A back-key handler needs two presses within 1.5 seconds
 * to close the screen.
 */
package com.talreto.nnjx;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.talreto.nnjx.fragment.NewFirstFragment;
import com.talreto.nnjx.fragment.NewThreeFragment;
import com.talreto.nnjx.untils.TabEntity;

import java.util.ArrayList;

public class NewMainActivity2 extends AppCompatActivity {
    private CommonTabLayout mTabLayout_1;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mManager=getSupportFragmentManager();
    /**
     * mTitles, mIconUnselectIds and mIconSelectIds are read by the same index, so they must keep
     * the same length and order as the fragment list.
     */
    private String[] mTitles = {"吉祥地","节日祝福", "祝福图"};
    private int[] mIconUnselectIds = {
            R.mipmap.nnjxsye, R.mipmap.nnjxeye,
            R.mipmap.nnjxssye};
    private int[] mIconSelectIds = {
            R.mipmap.nnjxsyed,  R.mipmap.nnjxeyed,
            R.mipmap.nnjxssyed};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmain2);
        mTabLayout_1 = findViewById(R.id.commontablayout);
        initCommentTableLayout();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        inittablayout();
    }

    private void initCommentTableLayout() {
        NewFirstFragment homeFragment = new NewFirstFragment();
        NewThreeFragment hiveFragment = new NewThreeFragment();
        CqOthWebview servicesFragment=new CqOthWebview();
        mFragments.add(homeFragment);
        mFragments.add(hiveFragment);
        mFragments.add(servicesFragment);
    }

    private void inittablayout() {
        mTabLayout_1.setTabData(mTabEntities, this, R.id.frame_layout, mFragments);
        mTabLayout_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {


            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        // Opens on the first tab.
        mTabLayout_1.setCurrentTab(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }
    //双击退出程序
    long firstTime;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Any back-key event other than key-up counts as a press, including auto-repeat events
        // while the key is held. Key-up events go straight to the default handling.
        if (event.getAction() != KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            long secondTime = System.currentTimeMillis();
            // firstTime starts at 0, so the first press always shows the toast. A second press
            // 1000 ms later finishes the activity, while one 2000 ms later shows the toast again
            // and restarts the window.
            if ((secondTime - firstTime) > 1500) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show();
                firstTime = secondTime;
                return true;
            } else {
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
