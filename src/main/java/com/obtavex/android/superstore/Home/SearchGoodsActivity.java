/*
 * Searches goods by keyword and keeps a search history. The history is read from preferences as
 * newline-separated names at start and updated by saveHistory on each non-empty search; tapping an
 * entry searches it again. Results fill a grid whose add button sends an add-to-cart request with
 * quantity 1 and whose items open a detail dialog. Requests with ids 1 and 2 report to onSuccess,
 * which branches on the id and closes the loading dialog at its end.
 */
package com.obtavex.android.superstore.Home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.HotSearchAdapter;
import com.obtavex.android.superstore.Adapter.RecommendGoodsAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Main.MyApplication;
import com.obtavex.android.superstore.Model.GoodSndClassfyItemDto;
import com.obtavex.android.superstore.Model.HotSearchOrHisDto;
import com.obtavex.android.superstore.Others.GoodDetailDialog;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.PositionListener;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.CartAddRequest;
import com.obtavex.android.superstore.request.ShopItemRequest;
import com.obtavex.android.superstore.util.PrefsStore;
import com.obtavex.android.superstore.util.ResponseHandler;
import com.obtavex.android.superstore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品
 */
public class SearchGoodsActivity extends AppCompatWithLoadingActivity implements View.OnClickListener, RequestCallback {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.lv_search_history)
    ListView lvSearchHistory;
    @BindView(R.id.gv_search_goods)
    GridView gvSearchGoods;

    private List<HotSearchOrHisDto> histories;
    private HotSearchAdapter historyAdapter;
    private List<GoodSndClassfyItemDto.ItemsBean> goods;
    private RecommendGoodsAdapter goodsAdapter;
    private ShopItemRequest searchRequest;
    private CartAddRequest addCartRequest;
    private GoodDetailDialog goodDetailDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);
        initViews();
        initRequests();
    }

    private void initViews() {
        histories = new ArrayList<>();
        // Empty pieces are skipped, so an empty stored value yields no entries.
        for (String name : PrefsStore.getString("searchHistory").split("\n")) {
            if (!TextUtils.isEmpty(name)) {
                histories.add(new HotSearchOrHisDto(name));
            }
        }
        lvSearchHistory.setAdapter(historyAdapter = new HotSearchAdapter(this, histories));
        lvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Puts the entry in the search box first, since search reads the keyword from
                // there.
                etSearch.setText(histories.get(position).getItemName());
                search();
            }
        });

        goods = new ArrayList<>();
        gvSearchGoods.setAdapter(goodsAdapter = new RecommendGoodsAdapter(this, goods));
        goodsAdapter.setClickCallback(new PositionListener() {
            @Override
            public void onPositionChanged(int position) {
                loadingDialog.show();
                // Quantity "1" is sent on each tap, with the session token as the first parameter.
                addCartRequest.buildParams(MyApplication.getSessionToken(), goods.get(position).getItemId(), "1");
                addCartRequest.send();
            }
        });
        goodDetailDialog = new GoodDetailDialog(this);
        gvSearchGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail dialog for the tapped item; this screen sends no request of its
                // own here.
                goodDetailDialog.show(goods.get(position).getItemId(), MyApplication.getSessionToken());
            }
        });
        tvSearch.setOnClickListener(this);
    }

    private void initRequests() {
        searchRequest = new ShopItemRequest();
        searchRequest.setListener(this);
        searchRequest.setRequestId(1);

        addCartRequest = new CartAddRequest();
        addCartRequest.setListener(this);
        addCartRequest.setRequestId(2);
    }

    @Override
    public void onClick(View v) {
        search();
    }

    private void search() {
        // Leading and trailing spaces are trimmed, so "  milk " searches "milk", and a blank entry
        // is refused with a toast before anything is saved or sent.
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show("请输入要搜索的商品");
            return;
        }
        // History is saved before the request goes out, so it records the keyword even if the
        // search then fails.
        saveHistory(keyword);
        loadingDialog.show();
        searchRequest.buildParams(MyApplication.getSessionToken(), keyword);
        searchRequest.send();
    }

    /** the latest search first, each keyword once, ten at most */
    private void saveHistory(String keyword) {
        // Walks backward so removing an element does not skip the one after it.
        for (int i = histories.size() - 1; i >= 0; i--) {
            if (histories.get(i).getItemName().equals(keyword)) {
                histories.remove(i);
            }
        }
        // Example: with history [b, a, c], searching "a" gives [a, b, c] and stores "a\nb\nc\n".
        histories.add(0, new HotSearchOrHisDto(keyword));
        StringBuilder saved = new StringBuilder();
        // Only the first ten are written; the in-memory list keeps any beyond that until the
        // screen is opened again.
        for (int i = 0; i < histories.size() && i < 10; i++) {
            saved.append(histories.get(i).getItemName()).append("\n");
        }
        PrefsStore.putString("searchHistory", saved.toString());
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        if (requestId == 1) {
            List<GoodSndClassfyItemDto.ItemsBean> list = ResponseHandler.dataList(response, new TypeToken<List<GoodSndClassfyItemDto.ItemsBean>>() {
            }.getType());
            // A reply with no parsable list keeps the previous results; a parsed empty list clears
            // them and shows a no-results toast.
            if (list != null) {
                goods.clear();
                goods.addAll(list);
                goodsAdapter.notifyDataSetChanged();
                if (goods.isEmpty()) {
                    ToastUtil.show("没有找到相关商品");
                }
            }
        } else if (requestId == 2) {
            // Adding to the cart changes nothing on this screen; only the reply is shown.
            ResponseHandler.handle(response, "加入购物车成功", null, loadingDialog);
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        loadingDialog.dismiss();
    }
}
