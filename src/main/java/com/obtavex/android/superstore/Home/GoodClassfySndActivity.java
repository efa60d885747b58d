/*
 * Shows second-level categories on the left and, for the selected one, brands with their goods on
 * the right. initRequests loads the categories (id 1) for the top category and shop taken from the
 * intent. The first reply selects position 0, which requests that category's goods (id 2). Brand
 * filtering through "more" also uses id 2, so its reply replaces the right list the same way, and
 * adding to the cart uses id 3. selectedPosition, set by loadGoods, ties brand filtering to the
 * highlighted category.
 */
package com.obtavex.android.superstore.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.ClassfyLeftAdapter;
import com.obtavex.android.superstore.Adapter.ClassfyRightAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Model.GoodSndClassfyDto;
import com.obtavex.android.superstore.Model.GoodSndClassfyItemDto;
import com.obtavex.android.superstore.Others.GoodDetailDialog;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.BrandFilterRequest;
import com.obtavex.android.superstore.request.CartAddRequest;
import com.obtavex.android.superstore.request.SecondClassifyRequest;
import com.obtavex.android.superstore.request.TopClassifyRequest;
import com.obtavex.android.superstore.util.ResponseHandler;
import com.obtavex.android.superstore.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级分类商品
 */
public class GoodClassfySndActivity extends AppCompatWithLoadingActivity implements RequestCallback {
    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.lv_classfy_left)
    ListView lvClassfyLeft;
    @BindView(R.id.lv_classfy_right)
    ListView lvClassfyRight;

    private String shopId;
    private List<GoodSndClassfyDto> classifies;
    private ClassfyLeftAdapter leftAdapter;
    private List<GoodSndClassfyItemDto> brands;
    private ClassfyRightAdapter rightAdapter;
    /**
     * Index into classifies of the highlighted category. It starts at 0 and is changed only by
     * loadGoods.
     */
    private int selectedPosition = 0;
    private SecondClassifyRequest goodsRequest;
    private BrandFilterRequest brandRequest;
    private CartAddRequest addCartRequest;
    private GoodDetailDialog goodDetailDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_classfy_snd);
        ButterKnife.bind(this);
        topBar.setTitle(getIntent().getStringExtra("ClassfyTitleName"));
        shopId = getIntent().getStringExtra("ShopId");
        initViews();
        initRequests();
    }

    private void initViews() {
        classifies = new ArrayList<>();
        lvClassfyLeft.setAdapter(leftAdapter = new ClassfyLeftAdapter(this, classifies));
        lvClassfyLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadGoods(position);
            }
        });

        brands = new ArrayList<>();
        lvClassfyRight.setAdapter(rightAdapter = new ClassfyRightAdapter(this, brands));
        goodDetailDialog = new GoodDetailDialog(this);
        rightAdapter.setOnRightClassfyListener(new ClassfyRightAdapter.OnRightClassfyListener() {
            @Override
            public void onMoreClick(int position) {
                loadingDialog.show();
                // Filters by the tapped brand's name within the highlighted category, so the reply
                // replaces the right list.
                brandRequest.buildParams(brands.get(position).getBrandName(),
                        classifies.get(selectedPosition).getSecondClassify(), shopId);
                brandRequest.send();
            }

            @Override
            public void onItemClick2(int position, int position2) {
                // position picks the brand and position2 picks the item inside that brand's items
                // list.
                goodDetailDialog.show(brands.get(position).getItems().get(position2).getItemId(), shopId);
            }

            @Override
            public void onInnerItemClick(int position, int position2) {
                loadingDialog.show();
                // This cart request takes shopId as its first argument, with quantity "1".
                addCartRequest.buildParams(shopId, brands.get(position).getItems().get(position2).getItemId(), "1");
                addCartRequest.send();
            }
        });
    }

    private void initRequests() {
        TopClassifyRequest classifyRequest = new TopClassifyRequest();
        classifyRequest.setListener(this);
        classifyRequest.setRequestId(1);

        goodsRequest = new SecondClassifyRequest();
        goodsRequest.setListener(this);
        goodsRequest.setRequestId(2);

        brandRequest = new BrandFilterRequest();
        brandRequest.setListener(this);
        // Sharing id 2 with goodsRequest makes onSuccess parse both replies as brand lists for the
        // right pane.
        brandRequest.setRequestId(2);

        addCartRequest = new CartAddRequest();
        addCartRequest.setListener(this);
        addCartRequest.setRequestId(3);

        loadingDialog.show();
        // The top category and shop id come from intent extras; a missing extra is passed on as
        // null.
        classifyRequest.buildParams(getIntent().getStringExtra("TopClassify"), shopId);
        classifyRequest.send();
    }

    /**
     * Highlights the row at position, remembers it for brand filtering and fetches its goods.
     * position must be a valid index into classifies.
     */
    private void loadGoods(int position) {
        selectedPosition = position;
        leftAdapter.setSelectedPosition(position);
        leftAdapter.notifyDataSetChanged();
        loadingDialog.show();
        goodsRequest.buildParams(classifies.get(position).getSecondClassify(), shopId);
        goodsRequest.send();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        // Cart replies return early; the loading dialog goes to ResponseHandler.handle.
        if (requestId == 3) {
            ResponseHandler.handle(response, "加入购物车成功", null, loadingDialog);
            return;
        }
        if (requestId == 1) {
            List<GoodSndClassfyDto> list = ResponseHandler.dataList(response, new TypeToken<List<GoodSndClassfyDto>>() {
            }.getType());
            if (list != null) {
                // Categories are appended, not replaced, so the first reply fills the empty list.
                classifies.addAll(list);
                leftAdapter.notifyDataSetChanged();
                // Selecting the first category starts the goods request at once, so an empty
                // category list leaves the right pane empty.
                if (!classifies.isEmpty()) {
                    loadGoods(0);
                }
            }
        } else {
            List<GoodSndClassfyItemDto> list = ResponseHandler.dataList(response, new TypeToken<List<GoodSndClassfyItemDto>>() {
            }.getType());
            if (list != null) {
                // Each brand reply replaces the whole right list, whether it came from a category
                // change or from a brand filter.
                brands.clear();
                brands.addAll(list);
                rightAdapter.notifyDataSetChanged();
            }
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        loadingDialog.dismiss();
    }
}
