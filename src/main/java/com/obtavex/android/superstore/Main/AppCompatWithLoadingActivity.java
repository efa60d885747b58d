/*
 * Base activity that creates a loading dialog, captioned with the loading text, in onCreate.
 * Subclasses show and dismiss it, and may use it only after super.onCreate has run.
 */
package com.obtavex.android.superstore.Main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.tu.loadingdialog.a_2;

public class AppCompatWithLoadingActivity extends AppCompatActivity {

    public a_2 loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new a_2.a_3(this).a("加载中...").a(true).b(true).a();
    }
}
