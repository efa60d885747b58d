/*
 * Holds the single DisplayImageOptions that each ImageLoader2 call uses: a placeholder on failure
 * or an empty URL, plus in-memory caching.
 */
package com.obtavex.android.superstore.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.obtavex.android.superstore.R;

public class ImageOptions {

    /**
     * Public and not final, so reassigning it changes all later loads.
     */
    public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.none_pic)
            .showImageForEmptyUri(R.drawable.none_pic)
            .cacheInMemory(true)
            .build();
}
