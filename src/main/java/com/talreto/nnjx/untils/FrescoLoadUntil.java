/*
 * Helpers for Fresco drawee views: one builds a hierarchy with the app's placeholder and failure
 * images, the other applies a hierarchy and starts loading an address. The hierarchy is set before
 * any load, so the placeholder shows at once and stays when there is nothing to load.
 */
package com.talreto.nnjx.untils;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talreto.nnjx.R;

public class FrescoLoadUntil {
    /**
     * A hierarchy that shows a placeholder while loading and a failure image when loading fails.
     */
    public static GenericDraweeHierarchy getImageOptions(Context context) {
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setPlaceholderImage(R.drawable.img_placeholder)
                .setFailureImage(R.drawable.img_failure)
                .build();
    }

    /**
     * Sets the hierarchy and loads the address; an empty address leaves the placeholder.
     */
    public static void displayImage(SimpleDraweeView view, String url, GenericDraweeHierarchy hierarchy) {
        view.setHierarchy(hierarchy);
        // A null or empty address skips the load rather than parsing it.
        if (!StringUtils.isEmpty(url)) {
            view.setImageURI(Uri.parse(url));
        }
    }
}
