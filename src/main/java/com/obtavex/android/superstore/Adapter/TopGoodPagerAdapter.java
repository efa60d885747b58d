/*
 * Pages a fixed list of prebuilt views in a ViewPager. instantiateItem adds a page's view,
 * destroyItem removes it, and the view itself serves as the page key. notifyDataSetChanged arms a
 * counter equal to the page count. The getItemPosition calls that follow then return
 * POSITION_NONE, so the pager drops and rebuilds its current pages instead of keeping them.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TopGoodPagerAdapter extends PagerAdapter{

    //界面列表
    private List<View> views;
    private Context context;

    private int refreshCount = 0;

    /**
     * 通知数据集改变
     */
    @Override
    public void notifyDataSetChanged() {
        refreshCount = getCount();
        super.notifyDataSetChanged();
    }
    @Override
    public int getItemPosition(Object object) {
        // 如果刷新次数大于0.return -2,刷新界面
        if (refreshCount > 0) {
            refreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
    public TopGoodPagerAdapter(Context context, List<View> views){
        this.context = context;
        this.views = views;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself, so an identity comparison is enough.
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
            return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by list index, so the list must keep its order while pages are shown.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

}
