/*
 * Feeds a RecyclerView with image cells, each showing one drawable resource clipped to a
 * pointy-top hexagon. addData appends a resource id and announces the insertion.
 * onCreateViewHolder sizes each cell from the screen density. Binding takes the decoded bitmap
 * from BitmapCache and draws a new hexagon bitmap at the cell's layout size. Clicks report the
 * holder's current adapter position to the registered listener.
 */
package com.talreto.nnjx.hive;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One hexagon cell per drawable id. A cell is 64dp wide and as high as a pointy-top hexagon of
 * that width, so cells whose centres are one width apart touch.
 */
public class HiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int CELL_DP = 64;
    private final List<Integer> mIds = new ArrayList<>();
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public void addData(int drawableId) {
        mIds.add(drawableId);
        notifyItemInserted(mIds.size() - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mIds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // At density 2.0 a cell is 128 px wide and round(128 * 2 / √3) = round(147.8) = 148 px
        // high, the height of a pointy-top hexagon whose flat sides are 128 apart.
        float width = CELL_DP * parent.getResources().getDisplayMetrics().density;
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(Math.round(width),
                Math.round(width * 2 / (float) Math.sqrt(3))));
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so it stays right after later
                // inserts; NO_POSITION, given during pending layout or removal, is dropped.
                int position = holder.getAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The params set in onCreateViewHolder give the bitmap's size, so the drawing matches the
        // cell even before the view is measured.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // BitmapCache must already be initialised; an id that can't be decoded gives a null icon
        // and so a grey hexagon.
        Bitmap icon = BitmapCache.INSTANCE.getBitmap(mIds.get(position));
        ((ImageView) holder.itemView).setImageBitmap(hexagon(icon, lp.width, lp.height));
    }

    /**
     * The icon scaled to cover the cell and cut to a pointy-top hexagon; grey if there is none.
     */
    private static Bitmap hexagon(Bitmap icon, int w, int h) {
        Path path = new Path();
        // Vertices run clockwise from the top point: top, upper right, lower right, bottom, lower
        // left, upper left. Each slanted edge spans a quarter of the height.
        path.moveTo(w / 2f, 0);
        path.lineTo(w, h / 4f);
        path.lineTo(w, h * 3 / 4f);
        path.lineTo(w / 2f, h);
        path.lineTo(0, h * 3 / 4f);
        path.lineTo(0, h / 4f);
        path.close();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (icon == null) {
            paint.setColor(Color.LTGRAY);
        } else {
            // The larger ratio makes the icon cover the whole cell, cropping the overflow.
            // Example: a 100×50 icon in a 128×148 cell scales by max(1.28, 2.96) = 2.96 to
            // 296×148, then shifts by (128 − 296) / 2 = −84 in x so its middle shows.
            float scale = Math.max((float) w / icon.getWidth(), (float) h / icon.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - icon.getWidth() * scale) / 2, (h - icon.getHeight() * scale) / 2);
            BitmapShader shader = new BitmapShader(icon, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        }
        // A new bitmap is made on every bind; pixels outside the path stay transparent.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawPath(path, paint);
        return out;
    }
}
