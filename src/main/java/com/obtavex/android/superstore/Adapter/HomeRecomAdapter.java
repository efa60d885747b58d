/*
 * Builds the home page feed, where each row is either a titled grid of goods or a full-width
 * advert image. Goods rows get a fresh RecomInnerAdapter on each bind. Its add-cart taps and the
 * grid's own item taps both go to the one RecomItemClickListener together with the row's RecomDto,
 * so the host needs only that listener to handle both. Advert rows are sized from the screen
 * width, and when tapped they open ComWebActivity with the advert's title and link.
 */
package com.obtavex.android.superstore.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtavex.android.superstore.Home.ComWebActivity;
import com.obtavex.android.superstore.Model.RecomDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.PositionListener;
import com.obtavex.android.superstore.config.AppConstants;
import com.obtavex.android.superstore.util.DensityUtil;
import com.obtavex.android.superstore.util.ImageOptions;
import com.obtavex.android.superstore.util.ScreenUtil;
import com.obtavex.android.superstore.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeRecomAdapter extends BaseAdapter {

    /**
     * onInnerItemClick reports an add-cart tap inside a goods grid and onGridItemClick a tap on a
     * grid cell; both pass the position within that row's items.
     */
    public interface RecomItemClickListener {
        void onInnerItemClick(RecomDto dto, int position);
        void onGridItemClick(RecomDto dto, int position);
    }

    private RecomItemClickListener listener;
    public void setListener(RecomItemClickListener listener) {
        this.listener = listener;
    }

    private Context context;
    private List<RecomDto> recoms;

    public HomeRecomAdapter(Context context, List<RecomDto> recoms) {
        this.context = context;
        this.recoms = recoms;
    }

    @Override
    public int getCount() {
        return recoms.size();
    }

    @Override
    public Object getItem(int i) {
        return recoms.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RecomHolder holder = null;
        if (view == null) {
            holder = new RecomHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_home_recom_item, null);
            holder.titleText = view.findViewById(R.id.recTitle);
            holder.gridView = view.findViewById(R.id.recGoodGridView);
            holder.adImage = view.findViewById(R.id.recAdImageView);
            view.setTag(holder);
        } else {
            holder = (RecomHolder)view.getTag();

        }

        // Final so that the click listeners below report the recom this row was last bound to.
        final RecomDto recom = recoms.get(i);

        // Type "1" is a goods module, any other type is an advertisement image
        if (recom.getType().equals("1")) {
            holder.titleText.setVisibility(View.VISIBLE);
            holder.gridView.setVisibility(View.VISIBLE);
            // A new inner adapter is made on every bind, so a recycled row never keeps the
            // previous row's goods or listener.
            RecomInnerAdapter innerAdapter = new RecomInnerAdapter(context, recom.getItems());
            holder.gridView.setAdapter(innerAdapter);
            innerAdapter.setListener(new PositionListener() {
                @Override
                public void onPositionChanged(int position) {
                    if (listener != null) listener.onInnerItemClick(recom, position);
                }
            });

            // The title is hidden when the module has no goods, so an empty module takes no title
            // space.
            if (recom.getItems().size() > 0) {
                holder.titleText.setVisibility(View.VISIBLE);
            } else {
                holder.titleText.setVisibility(View.GONE);
            }

            holder.adImage.setVisibility(View.GONE);

            holder.titleText.setText(recom.getModuleName());

        } else {

            LinearLayout.LayoutParams adParams = (LinearLayout.LayoutParams)holder.adImage.getLayoutParams();
            // Width is the screen width minus 20dp, and height follows AD_ASPECT_RATIO; a width of
            // 1020px with a ratio of 2 gives a height of 510px.
            adParams.width = ScreenUtil.getScreenWidth() - DensityUtil.dpToPx(20);
            adParams.height = (int) (adParams.width / AppConstants.AD_ASPECT_RATIO);
            holder.adImage.setLayoutParams(adParams);

            holder.titleText.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.GONE);
            holder.adImage.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayImage(recom.getAdverPic(), holder.adImage, ImageOptions.defaultOptions);

            holder.adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adverts without a link still show but do nothing when tapped.
                    if (!TextUtils.isEmpty(recom.getAdverLink())) {
                        Intent intent = new Intent(context, ComWebActivity.class);
                        intent.putExtra(ComWebActivity.EXTRA_TITLE, recom.getAdverTitle());
                        intent.putExtra(ComWebActivity.EXTRA_URL, recom.getAdverLink());
                        context.startActivity(intent);
                    }
                }
            });
        }

        // Set on every row, including advert rows whose grid is hidden, so the callback always
        // carries the current recom.
        holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                    if (listener != null) listener.onGridItemClick(recom, pos);
            }
        });

        return view;
    }

    private class RecomHolder {
        TextView titleText;
        NoScrollGridView gridView;
        ImageView adImage;
    }
}
