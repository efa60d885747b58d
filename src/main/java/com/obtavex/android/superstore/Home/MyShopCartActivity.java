package com.obtavex.android.superstore.Home;

import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;

public class MyShopCartActivity extends AppCompatWithLoadingActivity {
}
