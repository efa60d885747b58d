/*
 * Sets a ListView's fixed height to all of its rows plus dividers, measured from fresh adapter
 * views.
 */
package com.obtavex.android.superstore.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {

    /** sets the list's height to the sum of its rows */
    public static void resize(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            // measure(0, 0) is UNSPECIFIED for both sizes, so each row reports its natural height.
            row.measure(0, 0);
            height += row.getMeasuredHeight();
        }
        // getLayoutParams is null until the view has params, which would throw here.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 100 px with 2 px dividers give 304; an empty
        // adapter gives 0.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
