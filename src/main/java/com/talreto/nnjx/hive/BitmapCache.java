/*
 * Process-wide singleton that decodes drawable resources into bitmaps on first request and keeps
 * them in a least-recently-used cache bounded by total bytes. init must run before getBitmap,
 * which uses the context and cache that init sets.
 */
package com.talreto.nnjx.hive;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/**
 * Decoded drawables by resource id, kept in an LruCache sized in bytes.
 */
public enum BitmapCache {
    INSTANCE;

    private Context mContext;
    private LruCache<Integer, Bitmap> mCache;

    public void init(Context context, int maxBytes) {
        // The application context is held so the singleton does not keep the caller's activity
        // alive.
        mContext = context.getApplicationContext();
        mCache = new LruCache<Integer, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                // Entries weigh their byte count, so maxBytes caps pixel memory, not the number of
                // bitmaps.
                return value.getByteCount();
            }
        };
    }

    /**
     * Decodes the drawable once, then serves it from the cache. Null if it can't be decoded.
     */
    public Bitmap getBitmap(int drawableId) {
        Bitmap bitmap = mCache.get(drawableId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), drawableId);
            if (bitmap != null) {
                mCache.put(drawableId, bitmap);
            }
        }
        return bitmap;
    }
}
