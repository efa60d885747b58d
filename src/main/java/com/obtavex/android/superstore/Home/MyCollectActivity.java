/*
 * Shows the user's collected goods in a grid. Tapping a cell opens a detail dialog, and the
 * adapter's own callback adds the item to the cart. The collection is requested once (id 1) and
 * appended to the list the adapter shares; cart additions use id 2 with quantity "1".
 * addCartRequest is created after the click callback that uses it is set, which works because the
 * grid is empty until the collection reply arrives.
 */
package com.obtavex.android.superstore.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.RecommendGoodsAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Main.MyApplication;
import com.obtavex.android.superstore.Model.GoodSndClassfyItemDto;
import com.obtavex.android.superstore.Others.GoodDetailDialog;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.PositionListener;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.CartAddRequest;
import com.obtavex.android.superstore.request.UidSignedRequest;
import com.obtavex.android.superstore.util.ResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectActivity extends AppCompatWithLoadingActivity implements RequestCallback {
    @BindView(R.id.gv_collect)
    GridView gvCollect;

    /**
     * Shared with the adapter and only appended to, so positions from either callback index this
     * list.
     */
    private List<GoodSndClassfyItemDto.ItemsBean> goods;
    private RecommendGoodsAdapter goodsAdapter;
    private CartAddRequest addCartRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);

        goods = new ArrayList<>();
        gvCollect.setAdapter(goodsAdapter = new RecommendGoodsAdapter(this, goods));
        goodsAdapter.setClickCallback(new PositionListener() {
            @Override
            public void onPositionChanged(int position) {
                loadingDialog.show();
                addCartRequest.buildParams(MyApplication.getSessionToken(), goods.get(position).getItemId(), "1");
                addCartRequest.send();
            }
        });
        final GoodDetailDialog goodDetailDialog = new GoodDetailDialog(this);
        gvCollect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The session token is passed as the dialog's second argument.
                goodDetailDialog.show(goods.get(position).getItemId(), MyApplication.getSessionToken());
            }
        });

        addCartRequest = new CartAddRequest();
        addCartRequest.setListener(this);
        // Id 2 routes cart replies to the second branch of onSuccess.
        addCartRequest.setRequestId(2);

        UidSignedRequest collectRequest = new UidSignedRequest();
        collectRequest.setCallback(this);
        collectRequest.setRequestId(1);
        collectRequest.buildParams();
        loadingDialog.show();
        collectRequest.send();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        if (requestId == 1) {
            List<GoodSndClassfyItemDto.ItemsBean> list = ResponseHandler.dataList(response, new TypeToken<List<GoodSndClassfyItemDto.ItemsBean>>() {
            }.getType());
            if (list != null) {
                // Appended, not replaced. This runs only once per screen, because the collection
                // request is sent only from onCreate.
                goods.addAll(list);
                goodsAdapter.notifyDataSetChanged();
            }
        } else if (requestId == 2) {
            // Both branches fall through to the dismiss below, so the dialog also closes after
            // cart replies; any other id just dismisses it.
            ResponseHandler.handle(response, "加入购物车成功", null, loadingDialog);
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        loadingDialog.dismiss();
    }
}
