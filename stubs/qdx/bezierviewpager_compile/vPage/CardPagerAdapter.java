// A small stand-in for BezierViewPager's CardPagerAdapter, written for this app: one card with
// an image per entry (a drawable id or an address), telling a listener which card was tapped.
package qdx.bezierviewpager_compile.vPage;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class CardPagerAdapter extends PagerAdapter {
    public interface OnCardItemClickListener {
        void onClick(int position);
    }

    private final Context context;
    private final List<Object> images = new ArrayList<>();
    private OnCardItemClickListener listener;
    private int elevation;

    public CardPagerAdapter(Context context) {
        this.context = context;
    }

    public void addImgUrlList(List<Object> imgs) {
        images.addAll(imgs);
    }

    public void setOnCardItemClickListener(OnCardItemClickListener listener) {
        this.listener = listener;
    }

    /** The cards' elevation, in px. */
    public void setMaxElevationFactor(int factor) {
        elevation = factor;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        CardView card = new CardView(context);
        card.setMaxCardElevation(elevation);
        card.setCardElevation(elevation);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Object entry = images.get(position);
        if (entry instanceof Integer) {
            image.setImageResource((Integer) entry);
        } else {
            // In this stub, a non-Integer entry goes to ImageView.setImageURI, which reads only
            // content, file and resource URIs, so an http address gives no image.
            image.setImageURI(Uri.parse(String.valueOf(entry)));
        }
        card.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
