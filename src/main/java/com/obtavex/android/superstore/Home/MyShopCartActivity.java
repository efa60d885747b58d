/*
 * Runs the shopping cart screen. Four request objects, created once in initRequests with ids 1 to
 * 4, load the cart, change an item's quantity, delete selected items and start settlement; each is
 * sent with the loading dialog shown, and onSuccess branches on the id. Loaded items are split
 * into an in-stock list, which can be selected and totaled, and a no-stock list. The numbers map
 * keeps the last quantity the server confirmed per item id, so a quantity edit is sent as a
 * difference and rolled back if refused.
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.ShopCartAdapter;
import com.obtavex.android.superstore.Adapter.ShopCartNoStockAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Main.MyApplication;
import com.obtavex.android.superstore.Model.ShopCartComitDto;
import com.obtavex.android.superstore.Model.ShopCartDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.CartAddRequest;
import com.obtavex.android.superstore.request.ShopDetailRequest;
import com.obtavex.android.superstore.request.ShopIdRequest;
import com.obtavex.android.superstore.request.ShopItemsSignedRequest;
import com.obtavex.android.superstore.util.ResponseHandler;
import com.obtavex.android.superstore.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * 购物车
 */
public class MyShopCartActivity extends AppCompatWithLoadingActivity implements View.OnClickListener, RequestCallback {
    @BindView(R.id.lv_cart)
    ListView lvCart;
    @BindView(R.id.lv_cart_nostock)
    ListView lvCartNostock;
    @BindView(R.id.tv_nostock_total)
    TextView tvNostockTotal;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_settle)
    TextView tvSettle;

    /**
     * Filled from the session token and passed as the first parameter of every cart request.
     */
    private String shopId;
    private List<ShopCartDto> goods;
    private List<ShopCartDto> noStockGoods;
    private ShopCartAdapter cartAdapter;
    private ShopCartNoStockAdapter noStockAdapter;
    /** the numbers the server holds, to send a change as a difference */
    private Map<String, Integer> numbers = new HashMap<>();
    /**
     * Index into goods of the item whose quantity request is in flight, read back when the id 2
     * reply arrives.
     */
    private int changedPosition;
    private ShopDetailRequest cartRequest;
    private CartAddRequest numberRequest;
    private ShopItemsSignedRequest deleteRequest;
    private ShopIdRequest settleRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        ButterKnife.bind(this);
        shopId = MyApplication.getSessionToken();
        // initRequests must run before loadCart, which sends cartRequest; the adapter callbacks
        // set in initViews use numberRequest only on user action, after both have run.
        initViews();
        initRequests();
        loadCart();
    }

    private void initViews() {
        goods = new ArrayList<>();
        noStockGoods = new ArrayList<>();
        lvCart.setAdapter(cartAdapter = new ShopCartAdapter(this, goods));
        lvCartNostock.setAdapter(noStockAdapter = new ShopCartNoStockAdapter(this, noStockGoods, tvNostockTotal));
        cartAdapter.setOnCartChangeListener(new ShopCartAdapter.OnCartChangeListener() {
            @Override
            public void onSelectClick(int position) {
                // Toggles the item's flag, then refreshTotal recomputes the sum and the select-all
                // icon.
                goods.get(position).setSelected(!goods.get(position).isSelected());
                refreshTotal();
            }

            @Override
            public void onNumberChanged(int position) {
                changedPosition = position;
                ShopCartDto dto = goods.get(position);
                // Example: the server holds 3 for this item and the user sets 5, so change is 2
                // and "2" is sent; setting 1 would send "-2".
                int change = Integer.parseInt(dto.getNumber()) - numbers.get(dto.getItemId());
                loadingDialog.show();
                numberRequest.buildParams(shopId, dto.getItemId(), String.valueOf(change));
                numberRequest.send();
            }
        });
        ivSelectAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvSettle.setOnClickListener(this);
    }

    private void initRequests() {
        cartRequest = new ShopDetailRequest();
        cartRequest.setListener(this);
        cartRequest.setRequestId(1);

        numberRequest = new CartAddRequest();
        numberRequest.setListener(this);
        numberRequest.setRequestId(2);

        deleteRequest = new ShopItemsSignedRequest();
        deleteRequest.setCallback(this);
        deleteRequest.setRequestId(3);

        settleRequest = new ShopIdRequest();
        settleRequest.setCallback(this);
        settleRequest.setRequestId(4);
    }

    private void loadCart() {
        loadingDialog.show();
        cartRequest.buildParams(shopId);
        cartRequest.send();
    }

    /**
     * Builds a new list on each call, so every caller rescans goods and sees the current flags.
     */
    private List<ShopCartDto> selectedGoods() {
        List<ShopCartDto> selected = new ArrayList<>();
        for (ShopCartDto dto : goods) {
            if (dto.isSelected()) {
                selected.add(dto);
            }
        }
        return selected;
    }

    private void refreshTotal() {
        BigDecimal total = BigDecimal.ZERO;
        for (ShopCartDto dto : selectedGoods()) {
            // Price times quantity per selected item, in BigDecimal; e.g. price "12.5" and number
            // "3" add 37.5.
            total = total.add(new BigDecimal(dto.getAppSellPrice()).multiply(new BigDecimal(dto.getNumber())));
        }
        // Rounded half up to two places, so a total of 37.5 shows as 37.50.
        tvTotalPrice.setText("合计：¥" + total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        // The icon is highlighted only when goods is non-empty and every item is selected.
        boolean all = !goods.isEmpty() && selectedGoods().size() == goods.size();
        ivSelectAll.setImageResource(all ? R.drawable.cart_list_btn_highlighted_sel : R.drawable.cart_list_btn_nor_sel);
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_select_all:
                // If any item is unselected, all become selected; if all are, all are cleared.
                // E.g. 2 of 3 selected gives true, 3 of 3 gives false; with no goods it is false
                // and nothing changes.
                boolean select = selectedGoods().size() < goods.size();
                for (ShopCartDto dto : goods) {
                    dto.setSelected(select);
                }
                refreshTotal();
                break;
            case R.id.tv_delete:
                if (selectedGoods().isEmpty()) {
                    ToastUtil.show("请选择要删除的商品");
                    return;
                }
                StringBuilder itemIds = new StringBuilder();
                for (ShopCartDto dto : selectedGoods()) {
                    // Joins ids with commas and no trailing comma, e.g. ids 11 and 12 give
                    // "11,12".
                    itemIds.append(itemIds.length() > 0 ? "," : "").append(dto.getItemId());
                }
                loadingDialog.show();
                deleteRequest.buildParams(shopId, itemIds.toString());
                deleteRequest.send();
                break;
            case R.id.tv_settle:
                if (selectedGoods().isEmpty()) {
                    ToastUtil.show("请选择要结算的商品");
                    return;
                }
                loadingDialog.show();
                settleRequest.buildParams(shopId);
                settleRequest.send();
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, String response) {
        if (requestId == 1) {
            showCart(response);
        } else if (requestId == 2) {
            // changedPosition points at the item whose edit produced this reply.
            ShopCartDto dto = goods.get(changedPosition);
            // Result "1" stores the new quantity as the server's; any other result restores the
            // last confirmed quantity in the item before refreshing.
            if (ResponseHandler.handle(response, null, null, loadingDialog).equals("1")) {
                numbers.put(dto.getItemId(), Integer.parseInt(dto.getNumber()));
            } else {
                dto.setNumber(String.valueOf(numbers.get(dto.getItemId())));
            }
            refreshTotal();
        } else if (requestId == 3) {
            if (ResponseHandler.handle(response, "删除成功", null, loadingDialog).equals("1")) {
                // After a delete succeeds the whole cart is reloaded instead of removing rows
                // locally.
                loadCart();
            }
        } else if (requestId == 4) {
            // A result of "1" opens order confirmation with the selected items; any other result
            // toasts the server's message.
            ShopCartComitDto comitDto = new Gson().fromJson(response, ShopCartComitDto.class);
            if (comitDto.getResult().equals("1")) {
                Intent intent = new Intent(this, ComitOrderActivity.class);
                intent.putExtra("ShopCartComitDto", comitDto);
                intent.putParcelableArrayListExtra("orderLists", new ArrayList<>(selectedGoods()));
                // Request code 1112 is matched in onActivityResult to reload the cart when the
                // order screen returns RESULT_OK.
                startActivityForResult(intent, 1112);
            } else {
                ToastUtil.show(comitDto.getMsg());
            }
        }
        // Reached for every id, so the dialog closes after each reply.
        loadingDialog.dismiss();
    }

    private void showCart(String response) {
        List<ShopCartDto> list = ResponseHandler.dataList(response, new TypeToken<List<ShopCartDto>>() {
        }.getType());
        // A response that yields no list leaves both lists and the numbers map as they were.
        if (list != null) {
            // Refilled with fresh objects from the response, so earlier selections are dropped.
            goods.clear();
            noStockGoods.clear();
            for (ShopCartDto dto : list) {
                // Every item's quantity is recorded, no-stock ones included; entries for ids no
                // longer in the cart stay in the map.
                numbers.put(dto.getItemId(), Integer.parseInt(dto.getNumber()));
                // In stock means online flag "1" and stock above zero; e.g. stock "0", or an
                // offline item, goes to the no-stock list.
                if (dto.getOnline().equals("1") && Double.parseDouble(dto.getStock()) > 0) {
                    goods.add(dto);
                } else {
                    noStockGoods.add(dto);
                }
            }
            noStockAdapter.notifyDataSetChanged();
            refreshTotal();
        }
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        // Failures for any id only close the dialog and change no list or map.
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1112 && resultCode == Activity.RESULT_OK) {
            loadCart();
        }
    }
}
