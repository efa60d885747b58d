package com.obtavex.android.superstore.Home;

import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;

public class ComWebActivity extends AppCompatWithLoadingActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
}
