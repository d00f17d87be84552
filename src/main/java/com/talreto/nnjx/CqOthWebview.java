/*
 * Builds a tabbed page of six categories, where each tab is a CqQtFwFrament whose arguments carry
 * a list of title/URL pairs. onCreateView inflates the layout and creates one child fragment per
 * entry in mTitles. It fills each fragment's Bundle with the list that initData builds for that
 * tab's index. MyPagerAdapter serves those fragments and titles to a ViewPager, and the
 * SlidingTabLayout is bound to the same pager, titles and fragment list. mFragments2 is shared
 * between onCreateView and the adapter, so it is filled before the adapter is set on the pager.
 */
package com.talreto.nnjx;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * Lint's ValidFragment check is switched off here; the class declares no constructor, so the
 * implicit public no-argument one is what the framework uses when it recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class CqOthWebview extends Fragment {

    /**
     * Assigned in onCreateView and then bound to the pager, so it is null until the view exists.
     */
    SlidingTabLayout tabLayout_3;
    /**
     * Holds one child fragment per tab, in mTitles order; the adapter reads its count and pages
     * from here, so position n is tab n.
     */
    private ArrayList<Fragment> mFragments2 = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    /**
     * Sets the tab labels; its six entries decide how many child fragments are built and which
     * indexes, 0 to 5, reach initData.
     */
    private String[] mTitles = {"社会保障", "结婚生育", "户籍身份", "出入境", "土地房产", "其他办事"};

    private int[] mIconSelectIds = {
            R.mipmap.cxa, R.mipmap.cxb, R.mipmap.cxc,
            R.mipmap.cxd,R.mipmap.cxe,R.mipmap.cxf,
            R.mipmap.cxg, R.mipmap.cxh, R.mipmap.cxi,
            R.mipmap.cxj,R.mipmap.cxk,R.mipmap.cxl,
            R.mipmap.cxm, R.mipmap.cxn, R.mipmap.cxo,
            R.mipmap.cxp,R.mipmap.cxq, R.mipmap.cxb,
            R.mipmap.cxc, R.mipmap.cxd, R.mipmap.cxe,
            R.mipmap.cxf, R.mipmap.cxg, R.mipmap.cxh};

    private String[] murls = {"http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E7%A4%BE%E4%BF%9D","http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E7%BB%93%E5%A9%9A%E7%94%9F%E8%82%B2",
    "http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E6%88%B7%E7%B1%8D%E8%BA%AB%E4%BB%BD","http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E5%87%BA%E5%85%A5%E5%A2%83",
    "http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E5%9C%9F%E5%9C%B0%E6%88%BF%E4%BA%A7","http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E5%9C%9F%E5%9C%B0%E6%88%BF%E4%BA%A7"} ;


    /**
     * initData pairs mTitles1[j] with murls1[j] by position, so each title array and its URL array
     * must stay the same length and in matching order; a title array longer than its URL array
     * throws ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles1 = {"公积金", "重庆低保", "重庆残疾证", "重庆老年证", "重庆工伤保险","重庆失业保险","重庆生育保险","重庆流浪救助"};
    private String[] murls1 = {"http://m.cq.bendibao.com/live/cqgjj/","http://m.cq.bendibao.com/live/dibao/",
            "http://m.cq.bendibao.com/live/canjizheng/","http://m.cq.bendibao.com/live/laonianzheng/","http://m.cq.bendibao.com/live/gongshangbaoxian/",
            "http://m.cq.bendibao.com/live/shiyebaoxian/","http://m.cq.bendibao.com/live/shengyubaoxian/","http://m.cq.bendibao.com/live/liulangjiuzhu/"};

    /**
     * The pair for tab 1 follows the same pairing rule.
     */
    private String[] mTitles2 = {"重庆结婚证", "重庆离婚", "重庆产假", "重庆未婚证明", "重庆流动人口婚育证明","重庆准生证"};
    private String[] murls2 = {"http://m.cq.bendibao.com/live/jiehun/","http://m.cq.bendibao.com/live/lihun/",
            "http://m.cq.bendibao.com/live/chanjia/","http://m.cq.bendibao.com/live/weihunzhengming/","http://m.cq.bendibao.com/live/jihuashengyuzheng/",
            "http://m.cq.bendibao.com/live/zhunshengzheng/"};

    /**
     * The pair for tab 2 follows the same pairing rule.
     */
    private String[] mTitles3 = {"重庆身份证", "重庆居住证", "重庆无犯罪记录证明", "重庆户口","重庆新生儿入户"};
    private String[] murls3 = {"http://m.cq.bendibao.com/live/shenfenzheng/","http://m.cq.bendibao.com/live/juzhuzheng/",
            "http://m.cq.bendibao.com/live/wufanzuijiluzhengming/","http://m.cq.bendibao.com/live/hukou/","http://m.cq.bendibao.com/live/xinshengerhukou/"};

    /**
     * The pair for tab 3 follows the same pairing rule.
     */
    private String[] mTitles4 = {"重庆港澳通行证", "重庆护照", "重庆入台证", "重庆台湾通行证"};
    private String[] murls4 = {"http://m.cq.bendibao.com/live/gangaotongxing/","http://m.cq.bendibao.com/live/huzhao/",
            "http://m.cq.bendibao.com/live/rutaizheng/","http://m.cq.bendibao.com/live/taiwantongxingzheng/"};

    /**
     * The pair for tab 4 follows the same pairing rule.
     */
    private String[] mTitles5 = {"重庆公租房", "重庆经济适用房", "重庆廉租房"};
    private String[] murls5= {"http://m.cq.bendibao.com/live/gongzufang/","http://m.cq.bendibao.com/live/jingjishiyongfang/",
            "http://m.cq.bendibao.com/live/lianzufang/"};

    /**
     * The pair for tab 5 follows the same pairing rule.
     */
    private String[] mTitles6 = {"重庆导游证", "重庆律师证", "重庆会计证", "重庆药师证"};
    private String[] murls6= {"http://m.cq.bendibao.com/live/daoyouzheng/","http://m.cq.bendibao.com/live/lvshizheng/",
            "http://m.cq.bendibao.com/live/kuaijizheng/","http://m.cq.bendibao.com/live/yaoshizheng/"};

    /**
     * Only forwards to super; all setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the layout's root element are not applied
        // against container.
        View view = inflater.inflate(R.layout.cqotherfr, null);
        tabLayout_3 = view.findViewById(R.id.tl_3);

        // Clearing first means that a second call to onCreateView does not append another six
        // fragments, which would double getCount and misalign pages with mTitles.
        mFragments2.clear();
        for (int i = 0; i < mTitles.length; i++) {
            CqQtFwFrament mFragment = new CqQtFwFrament();
            Bundle bundle = new Bundle();
            ArrayList<PCddMod> pCddModList = initData(i);
            // The child fragment has to read the list back with the same "PCddMod" key.
            bundle.putSerializable("PCddMod", pCddModList);
            mFragment.setArguments(bundle);
            mFragments2.add(mFragment);
        }

        ViewPager vp = view.findViewById(R.id.vp);

        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());

        vp.setAdapter(mAdapter);
        // Runs after setAdapter, and the tab strip also gets the titles and the same fragment
        // list.
        tabLayout_3.setViewPager(vp, mTitles, getActivity(), mFragments2);

        return view;
    }

    /**
     * Builds the list for tab index i by pairing a title array with its URL array: 0 uses
     * mTitles1/murls1, and so on up to 5, which uses mTitles6/murls6. Any other index returns an
     * empty list. For example, i = 3 yields four items, the first pairing "重庆港澳通行证" with the first
     * entry of murls4.
     */
    private ArrayList<PCddMod> initData(int i){

        ArrayList<PCddMod> pCddModList = new ArrayList<>();

        if (i == 0) {
            for (int j = 0; j < mTitles1.length; j++) {
                PCddMod pCddMod = new PCddMod();
                pCddMod.setTitle(mTitles1[j]);
                pCddMod.setUrl(murls1[j]);
                pCddModList.add(pCddMod);
            }
        } else if (i == 1) {
            for (int j = 0; j < mTitles2.length; j++) {
                PCddMod pCddMod = new PCddMod();
                pCddMod.setTitle(mTitles2[j]);
                pCddMod.setUrl(murls2[j]);
                pCddModList.add(pCddMod);
            }
        } else if (i == 2) {
            for (int j = 0; j < mTitles3.length; j++) {
                PCddMod pCddMod = new PCddMod();
                pCddMod.setTitle(mTitles3[j]);
                pCddMod.setUrl(murls3[j]);
                pCddModList.add(pCddMod);
            }
        } else if (i == 3) {
            for (int j = 0; j < mTitles4.length; j++) {
                PCddMod pCddMod = new PCddMod();
                pCddMod.setTitle(mTitles4[j]);
                pCddMod.setUrl(murls4[j]);
                pCddModList.add(pCddMod);
            }
        } else if (i == 4) {
            for (int j = 0; j < mTitles5.length; j++) {
                PCddMod pCddMod = new PCddMod();
                pCddMod.setTitle(mTitles5[j]);
                pCddMod.setUrl(murls5[j]);
                pCddModList.add(pCddMod);
            }
        } else if (i == 5) {
            for (int j = 0; j < mTitles6.length; j++) {
                PCddMod pCddMod = new PCddMod();
                pCddMod.setTitle(mTitles6[j]);
                pCddMod.setUrl(murls6[j]);
                pCddModList.add(pCddMod);
            }
        }
        return pCddModList;
    }

    /**
     * Count and pages come from mFragments2, and titles come from mTitles; FragmentPagerAdapter
     * keeps created page fragments in the manager and calls getItem only for a position whose
     * fragment is not already there.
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
            // Indexing mTitles by position relies on mFragments2 having exactly mTitles.length
            // entries, which the loop in onCreateView ensures.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments2.get(position);
        }
    }

}
