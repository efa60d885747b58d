/*
 * Shows a remote image in an ImageView through Universal Image Loader with the shared default
 * options; display and displayImage are other names for loadImage. The global ImageLoader must be
 * initialised before any call.
 */
package com.obtavex.android.superstore.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoader2 {

    public static void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, ImageOptions.defaultOptions);
    }

    public static void display(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }
}
