/*
 * Builds a home screen where every tappable area opens CqsbWebviewActivity2 on a web page passed
 * as the "url" extra. onCreateView inflates the layout and binds nine tiles to fixed entries of
 * murls. It then sizes a card pager from the screen width and fills it with three local images
 * from initImgList, whose taps pick from mcontent. The pager's height and padding, and the
 * background image's height, all derive from the same width and the 0.565 height ratio, with dp2px
 * turning dp offsets into pixels.
 */
package com.talreto.nnjx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gcssloop.widget.RCRelativeLayout;
import com.talreto.nnjx.CqsbWebviewActivity2;
import com.talreto.nnjx.R;

import java.util.ArrayList;
import java.util.List;

import qdx.bezierviewpager_compile.BezierRoundView;
import qdx.bezierviewpager_compile.vPage.BezierViewPager;
import qdx.bezierviewpager_compile.vPage.CardPagerAdapter;

public class NewFirstFragment extends Fragment {
    /**
     * Filled by initImgList with boxed mipmap resource ids. It is null until onCreateView calls
     * that method and is rebuilt on each call.
     */
    private List<Object> imgList;
    /**
     * Card tap targets, matched by index to the three images in imgList, so both must keep the
     * same length and order.
     */
    private String[] mcontent = {"http://m.cq.bendibao.com/gouwu/72211.shtm", "http://m.cq.bendibao.com/gouwu/71713.shtm", "http://m.cq.bendibao.com/meishi/72767.shtm"};
    private String[] mTitles = new String[]{"重庆天气", "商城打折", "美食菜谱",
            "重庆旅游", "重庆生活百科", "生活经验",
            "重庆公交", "重庆地铁", "火车时刻",
            "重庆长途汽车", "社会保障", "公积金",
            "结婚生育", "户籍身份", "出入境",
            "土地房产", "其他办事"};
    private int[] mIconSelectIds = {
            R.mipmap.cxa, R.mipmap.cxb, R.mipmap.cxc,
            R.mipmap.cxd, R.mipmap.cxe, R.mipmap.cxf,
            R.mipmap.cxg, R.mipmap.cxh, R.mipmap.cxi,
            R.mipmap.cxj, R.mipmap.cxk, R.mipmap.cxl,
            R.mipmap.cxm, R.mipmap.cxn, R.mipmap.cxo,
            R.mipmap.cxp, R.mipmap.cxq, R.mipmap.cxb,
            R.mipmap.cxc, R.mipmap.cxd, R.mipmap.cxe,
            R.mipmap.cxf, R.mipmap.cxg, R.mipmap.cxh};
    /**
     * Tile targets. Each listener below reads one fixed index in the range 0 to 8.
     */
    private String[] murls = {"http://m.cq.bendibao.com/tianqi/", "http://m.cq.bendibao.com/gouwu/", "http://m.cq.bendibao.com/meishi/",
            "http://m.cq.bendibao.com/jingdian/", "http://m.baike.bendibao.com/", "http://m.baike.bendibao.com/jingyan/",
            "http://m.cq.bendibao.com/bus/", "http://m.cq.bendibao.com/ditie/", "http://m.bendibao.com/train/", "http://m.cq.bendibao.com/keche/",
            "http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E7%A4%BE%E4%BF%9D", "http://m.cq.bendibao.com/live/cqgjj/", "http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E7%BB%93%E5%A9%9A%E7%94%9F%E8%82%B2",
            "http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E6%88%B7%E7%B1%8D%E8%BA%AB%E4%BB%BD", "http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E5%87%BA%E5%85%A5%E5%A2%83", "http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E5%9C%9F%E5%9C%B0%E6%88%BF%E4%BA%A7",
            "http://m.cq.bendibao.com/mtools/banshi/show.php?name=%E5%9C%9F%E5%9C%B0%E6%88%BF%E4%BA%A7"};
    LinearLayout ks_kjll, pls_kjll, ssq_kjll, ssc_kj;
    RCRelativeLayout sscjq_rcl, ssqjq_rcl, plsjq_rcl, dltjq_rcl, fcsdjq_rcl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_newfirst, container, false);
        // All nine ids must exist in fragment_newfirst, since each result is dereferenced by
        // setOnClickListener below without a null check.
        ks_kjll = view.findViewById(R.id.ks_kjll);
        pls_kjll = view.findViewById(R.id.pls_kjll);
        ssq_kjll = view.findViewById(R.id.ssq_kjll);
        ssc_kj = view.findViewById(R.id.ssc_kj);
        plsjq_rcl = view.findViewById(R.id.plsjq_rcl);
        sscjq_rcl = view.findViewById(R.id.sscjq_rcl);
        ssqjq_rcl = view.findViewById(R.id.ssqjq_rcl);
        fcsdjq_rcl = view.findViewById(R.id.fcsdjq_rcl);
        dltjq_rcl = view.findViewById(R.id.dltjq_rcl);
        // Index map for the tile listeners: fcsdjq 0, ssqjq 1, sscjq 2, plsjq 3, dltjq 4, ks 5,
        // pls 6, ssq 7, ssc_kj 8. Reordering murls changes the page every one of these tiles
        // opens.
        fcsdjq_rcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CqsbWebviewActivity2.class);
                intent.putExtra("url", murls[0]);
                startActivity(intent);
            }
        });
        ssqjq_rcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CqsbWebviewActivity2.class);
                intent.putExtra("url", murls[1]);
                startActivity(intent);
            }
        });
        sscjq_rcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CqsbWebviewActivity2.class);
                intent.putExtra("url", murls[2]);
                startActivity(intent);
            }
        });
        plsjq_rcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CqsbWebviewActivity2.class);
                intent.putExtra("url", murls[3]);
                startActivity(intent);
            }
        });
        dltjq_rcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CqsbWebviewActivity2.class);
                intent.putExtra("url", murls[4]);
                startActivity(intent);
            }
        });
        ssc_kj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CqsbWebviewActivity2.class);
                intent.putExtra("url", murls[8]);
                startActivity(intent);
            }
        });
        pls_kjll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CqsbWebviewActivity2.class);
                intent.putExtra("url", murls[6]);
                startActivity(intent);
            }
        });
        ks_kjll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CqsbWebviewActivity2.class);
                intent.putExtra("url", murls[5]);
                startActivity(intent);
            }
        });
        ssq_kjll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CqsbWebviewActivity2.class);
                intent.putExtra("url", murls[7]);
                startActivity(intent);
            }
        });
        // Must run before addImgUrlList, which would otherwise receive the still-null imgList.
        initImgList();
        int mWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();//可以换其它形式获取窗口宽度
        float heightRatio = 0.565f;
        CardPagerAdapter cardAdapter = new CardPagerAdapter(getActivity());
        cardAdapter.addImgUrlList(imgList);//加载的是本地资源图片
        cardAdapter.setOnCardItemClickListener(new CardPagerAdapter.OnCardItemClickListener() {
            @Override
            public void onClick(int data) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CqsbWebviewActivity2.class);
                // data is used directly as the array index, so with three URLs any value of 3 or
                // more throws ArrayIndexOutOfBoundsException.
                intent.putExtra("url", mcontent[data]);
                startActivity(intent);
            }
        });
        // mWidth / 25 is integer division: a 1080-pixel screen gives 43, and the same truncated
        // value feeds heightMore below.
        cardAdapter.setMaxElevationFactor(mWidth / 25);
        int mWidthPading = mWidth / 8;//控制图片的边距
        // Worked through for mWidth 1080 at density 3: dp2px(3) is 9 and mWidth / 25 is 43, so
        // heightMore = 43 * 1.5 + 9 - (43 + 9) * 0.565 = 73.5 - 29.38 = 44.12.
        float heightMore = (mWidth / 25) * 1.5f + dp2px(3) - ((mWidth / 25) + dp2px(3)) * heightRatio;
        // Vertical padding is the horizontal padding scaled by heightRatio, less heightMore. For
        // the 1080-pixel case: mWidthPading is 135, so (int)(135 * 0.565 - 44.12) = (int)32.155 =
        // 32.
        int mHeightPading = (int) (mWidthPading * heightRatio - heightMore);
        BezierViewPager viewPager = view.findViewById(R.id.view_page);
        // Pager height is (int)(mWidth * 0.565), 610 for a 1080-pixel width. These RelativeLayout
        // params only take effect if the pager's parent is a RelativeLayout.
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, (int) (mWidth * heightRatio)));
        viewPager.setPadding(mWidthPading, mHeightPading, mWidthPading, mHeightPading);
        // With clipToPadding left true, the neighbouring cards lying in the padding area would be
        // clipped and only the centre card would show.
        viewPager.setClipToPadding(false);
        // The adapter is set before setCurrentItem, since a page index has meaning only once the
        // pager has pages.
        viewPager.setAdapter(cardAdapter);
        viewPager.showTransformer(0.2f);
        //will keep focus on center page
        viewPager.setCurrentItem(1, true);
        BezierRoundView bezRound = view.findViewById(R.id.bezRound);
        bezRound.attach2ViewPage(viewPager);
        ImageView iv_bg = view.findViewById(R.id.iv_bg);
        // The background reaches 60 dp below the pager: (int)(610.2 + 180) = 790 pixels at 1080
        // wide and density 3.
        iv_bg.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, (int) (mWidth * heightRatio + dp2px(60))));
        return view;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dp2px(float dpValue) {
        // density is the pixels-per-dp factor, for example 3.0 on a 3x screen.
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at
        // density 2.625 gives 7.875 + 0.5 = 8.375, cast to 8.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Creates a fresh list on every call, so repeated onCreateView calls never pile up duplicate
     * cards. The three entries fix the pager's card count and order.
     */
    public void initImgList() {
        imgList = new ArrayList<>();
        imgList.add(R.mipmap.cqq);
        imgList.add(R.mipmap.cqw);
        imgList.add(R.mipmap.cqe);
    }
}
