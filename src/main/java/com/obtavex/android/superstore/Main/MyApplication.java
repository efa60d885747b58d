/*
 * Keeps process-wide state in static fields: the application instance set in onCreate, one lazily
 * built Volley request queue and a session token string. onCreate also sets up the image loader
 * with its default configuration.
 */
package com.obtavex.android.superstore.Main;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class MyApplication extends Application {

    /** the address the request classes name; the system property superstore.server points it elsewhere */
    private static final String SHOP_SERVER = "http://203.0.113.10:8002";

    private static MyApplication instance;
    private static RequestQueue requestQueue;
    private static String sessionToken = "";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Synchronized so that callers racing on first use still create and start only one queue.
     */
    public static synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    String server = System.getProperty("superstore.server");
                    // The property is read on every request. When it is non-empty and the URL
                    // begins with SHOP_SERVER, only that prefix is swapped: SHOP_SERVER followed
                    // by /list becomes the property value followed by /list. Any other URL is left
                    // unchanged.
                    if (server != null && !server.isEmpty() && originalUrl.startsWith(SHOP_SERVER)) {
                        return server + originalUrl.substring(SHOP_SERVER.length());
                    }
                    return originalUrl;
                }
            });
            // With NoCache no response is stored, so every request goes to the network.
            requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(stack));
            requestQueue.start();
        }
        return requestQueue;
    }

    /**
     * The token starts as an empty string, not null.
     */
    public static void setSessionToken(String shopId) {
        sessionToken = shopId;
    }

    public static String getSessionToken() {
        return sessionToken;
    }
}
