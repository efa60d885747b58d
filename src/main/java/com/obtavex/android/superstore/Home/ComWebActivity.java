/*
 * Shows a page in an embedded WebView, taking the top-bar title and the URL from the intent extras
 * named by the two constants.
 */
package com.obtavex.android.superstore.Home;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.widget.TopBar;

/**
 * 网页
 */
public class ComWebActivity extends AppCompatWithLoadingActivity {
    /**
     * Callers such as CaptureActivity put the title and URL under these keys.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_web);
        ButterKnife.bind(this);
        topBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // With a WebViewClient set, followed links load inside this WebView instead of going to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
