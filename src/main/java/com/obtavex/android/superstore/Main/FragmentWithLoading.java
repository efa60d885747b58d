/*
 * Fragment base that builds the same kind of loading dialog in onCreate from getActivity(), so the
 * fragment must be attached by then. Subclasses use loadingDialog only after super.onCreate has
 * run.
 */
package com.obtavex.android.superstore.Main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.tu.loadingdialog.a_2;

public class FragmentWithLoading extends Fragment {

    public a_2 loadingDialog;
    protected boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new a_2.a_3(getActivity()).a("加载中...").a(true).b(true).a();
    }
}
