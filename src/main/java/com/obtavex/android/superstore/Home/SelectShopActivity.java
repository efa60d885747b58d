/*
 * Searches shops by keyword, narrowed to the city passed in the intent when there is one, lists
 * the results and sends the tapped shop to HomeActivity. onCreate builds one ShopSearchRequest
 * with this activity as its listener and runs a first search straight away. Each tap on the search
 * text repeats the search with the current keyword. Results arrive in onSuccess or onError, and
 * both close the loading dialog that onClick opened.
 */
package com.obtavex.android.superstore.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.ShopAddrAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Model.ShopAddrDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.ShopSearchRequest;
import com.obtavex.android.superstore.util.ResponseHandler;
import com.obtavex.android.superstore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择门店
 */
public class SelectShopActivity extends AppCompatWithLoadingActivity implements View.OnClickListener, RequestCallback {
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_search_shop)
    EditText etSearchShop;
    @BindView(R.id.tv_search_shop)
    TextView tvSearchShop;
    @BindView(R.id.lv_shops)
    ListView lvShops;

    private String city;
    /**
     * The same list object is used by the adapter and the item click handler; onSuccess refills it
     * with clear and addAll and never replaces it.
     */
    private List<ShopAddrDto> shops;
    private ShopAddrAdapter shopAdapter;
    private ShopSearchRequest searchRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_shop);
        ButterKnife.bind(this);
        city = getIntent().getStringExtra("city");
        // A missing extra leaves city null: the label then shows the all-cities text, and null
        // goes to the request as the city.
        tvCity.setText(city == null ? "全部城市" : city);
        shops = new ArrayList<>();
        lvShops.setAdapter(shopAdapter = new ShopAddrAdapter(this, shops, ""));
        lvShops.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SelectShopActivity.this, HomeActivity.class);
                intent.putExtra("shopDto", shops.get(position));
                // With CLEAR_TOP, a HomeActivity already in the task is brought forward and the
                // activities above it are removed; finish also closes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        tvSearchShop.setOnClickListener(this);

        searchRequest = new ShopSearchRequest();
        searchRequest.setListener(this);
        searchRequest.setRequestId(1);
        // Runs a search with an empty keyword as soon as the screen opens; onClick does not check
        // which view it gets.
        onClick(tvSearchShop);
    }

    @Override
    public void onClick(View v) {
        loadingDialog.show();
        searchRequest.buildParams(etSearchShop.getText().toString().trim(), city);
        searchRequest.send();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        List<ShopAddrDto> list = ResponseHandler.dataList(response, new TypeToken<List<ShopAddrDto>>() {
        }.getType());
        // A null list leaves the previous results on screen, and the dialog is still dismissed
        // below.
        if (list != null) {
            shops.clear();
            shops.addAll(list);
            // The keyword is read from the field when the response arrives, so the adapter gets
            // any text typed after the request was sent.
            shopAdapter.setKeyword(etSearchShop.getText().toString().trim());
            shopAdapter.notifyDataSetChanged();
            if (shops.isEmpty()) {
                ToastUtil.show("没有找到相关门店");
            }
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        // A failure only closes the dialog; the old results stay.
        loadingDialog.dismiss();
    }
}
