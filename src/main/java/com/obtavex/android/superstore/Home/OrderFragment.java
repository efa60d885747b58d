/*
 * Shows a pull-to-refresh list of orders and lets the user open, reorder or delete them.
 * onCreateView inflates the layout once, binds the views, configures the refresh view and adapter,
 * and creates four request objects. Each request reports back to this fragment's onSuccess or
 * onError under request id 1 to 4. The shared orders list is both the adapter's data and the
 * source every click handler indexes into. loadingMore records whether the current list request is
 * a refresh or a page load, and both the response path and the error path read it.
 */
package com.obtavex.android.superstore.Home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.OrderAdapter;
import com.obtavex.android.superstore.Main.FragmentWithLoading;
import com.obtavex.android.superstore.Model.OrderListDto;
import com.obtavex.android.superstore.Model.ShopCartComitDto;
import com.obtavex.android.superstore.Model.ShopCartDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.ResponseHandler;
import com.obtavex.android.superstore.util.ToastUtil;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.ReorderPresenter;
import com.obtavex.android.superstore.request.OrderDeleteRequest;
import com.obtavex.android.superstore.request.OrderDetailRequest;
import com.obtavex.android.superstore.request.OrderListRequest;
import com.obtavex.android.superstore.widget.CustomHeadViewGray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFragment extends FragmentWithLoading implements RequestCallback {

    @BindView(R.id.orderListView)
    ListView orderListView;

    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    private OrderAdapter orderAdapter;

    private CustomHeadViewGray headView;

    /**
     * Index of the last tapped row. handleComitOrder reads it when the detail response arrives, so
     * it assumes orders was not reloaded in between.
     */
    private int selectedPosition;

    /**
     * The same list instance is handed to OrderAdapter, so it is changed in place with clear and
     * addAll rather than replaced. Replacing it would leave the adapter showing the old list.
     */
    private List<OrderListDto> orders;

    private OrderListRequest orderListPresenter;

    private OrderDetailRequest unpaidOrderPresenter;

    private ReorderPresenter reorderPresenter;

    private OrderDeleteRequest deletePresenter;

    /**
     * Cached across view recreation so the layout, bindings, listeners and requests are set up
     * only once per fragment instance.
     */
    private View rootView;

    /**
     * True while a page-load request is in flight and false for a refresh. It decides whether
     * handleOrderList clears orders and which refresh-view call ends the request.
     */
    private boolean loadingMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order, null);
            // Binding must come first because initRefreshView uses xRefreshView and orderListView.
            // initListeners follows initRefreshView because it needs orderAdapter to exist.
            ButterKnife.bind(this, rootView);
            initRefreshView();
            initListeners();
            initPresenters();
        } else {
            // On later calls the cached view may still be attached to the previous container.
            // Removing it first avoids the exception Android throws when adding a view that
            // already has a parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    /**
     * Pull-down refresh is enabled and pull-up loading starts disabled, and handleOrderList turns
     * loading on once enough orders are present. orders is created here, before the adapter, so
     * that both share one list.
     */
    private void initRefreshView() {
        headView = new CustomHeadViewGray(getActivity());
        xRefreshView.setCustomHeaderView(headView);
        xRefreshView.setAutoRefresh(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPullRefreshEnable(true);
        orders = new ArrayList<>();
        xRefreshView.setEmptyView(LayoutInflater.from(getActivity()).
                inflate(R.layout.layout_no_orders,null));
        xRefreshView.d(true);
        orderAdapter = new OrderAdapter(getActivity(), orders);
        orderListView.setAdapter(orderAdapter);

        initPlaceholder();
    }

    private void initListeners() {
        // The override a covers the refresh path and b covers the page-load path. They differ only
        // in loadingMore and in the argument to buildParams, and both pin the content before
        // sending.
        xRefreshView.setXRefreshViewListener(new XRefreshView.a_2() {
            @Override
            public void a(boolean isPullDown) {
                xRefreshView.setPinnedContent(true);
                loadingMore = false;
                // A refresh always passes "0", while b passes the id of the last loaded order.
                orderListPresenter.buildParams("0");
                orderListPresenter.send();

                super.a(isPullDown);
            }

            @Override
            public void b(boolean isPullDown) {
                xRefreshView.setPinnedContent(true);
                loadingMore = true;
                // Reads the last element, so a page load depends on orders being non-empty.
                // Pull-load is enabled only when orders.size() >= 10.
                orderListPresenter.buildParams(orders.get(orders.size() - 1).getOrderId());
                orderListPresenter.send();

                super.b(isPullDown);
            }
        });

        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // An order with status "0" fetches its details first and reaches
                // ComitOrderActivity through handleComitOrder. Any other status opens
                // OrderDetailActivity with request code 1111, which onActivityResult watches.
                selectedPosition = i;
                OrderListDto itemDto = orders.get(selectedPosition);
                if (itemDto.getOrderStatus().equals("0")) {
                    loadingDialog.show();
                    unpaidOrderPresenter.buildParams(itemDto.getOrderId());
                    unpaidOrderPresenter.send();
                } else {
                    Intent intentOrderDetail = new Intent(getActivity(), OrderDetailActivity.class);
                    intentOrderDetail.putExtra("orderId", itemDto.getOrderId());
                    startActivityForResult(intentOrderDetail, 1111);
                }
            }
        });

        orderListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Only statuses "3" and "5" offer deletion. Returning true consumes every long
                // press, so a normal click is not also delivered, even on rows with no dialog.
                String status = orders.get(i).getOrderStatus();
                if (status.equals("3") || status.equals("5")) {
                    new AlertDialog.Builder(getActivity()).setTitle("").setMessage("删除该订单？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loadingDialog.show();
                                    // The order is looked up again when the user confirms, so the
                                    // delete uses whatever order sits at index i at that moment.
                                    deletePresenter.buildParams(orders.get(i).getOrderId());
                                    deletePresenter.send();
                                }
                            }).create().show();
                }
                return true;
            }
        });

        orderAdapter.setOrderClickListener(new OrderAdapter.OnOrderClickListener() {
            @Override
            public void onOrderClick(final int position) {
                new AlertDialog.Builder(getActivity()).setTitle("").setMessage("再来一单？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loadingDialog.show();
                                // Reordering sends both the order id and the shop id. A success
                                // reply (request id 3) opens MyShopCartActivity.
                                reorderPresenter.buildParams(orders.get(position).getOrderId(),
                                        orders.get(position).getShopId());
                                reorderPresenter.send();
                            }
                        }).create().show();
            }
        });
    }

    /**
     * Request ids 1 to 4 are the keys onSuccess and onError check, so changing one here means
     * changing it there too. Only the list request is sent immediately, starting from "0".
     */
    public void initPresenters() {
        orderListPresenter = new OrderListRequest();
        orderListPresenter.setListener(this);
        orderListPresenter.setRequestId(1);
        orderListPresenter.buildParams("0");
        orderListPresenter.send();

        unpaidOrderPresenter = new OrderDetailRequest();
        unpaidOrderPresenter.setListener(this);
        unpaidOrderPresenter.setRequestId(2);

        reorderPresenter = new ReorderPresenter();
        reorderPresenter.setListener(this);
        reorderPresenter.setRequestId(3);

        deletePresenter = new OrderDeleteRequest();
        deletePresenter.setListener(this);
        deletePresenter.setRequestId(4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        // Only a failed list request touches the refresh view: it unpins the content and calls f()
        // after a page load or e() after a refresh, the same choice handleOrderList makes.
        if (requestId == 1) {
            xRefreshView.setPinnedContent(false);
            if (loadingMore)
                xRefreshView.f();
            else
                xRefreshView.e();
        }

        // Runs for every request id, closing the dialog shown before detail, reorder and delete
        // requests.
        loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(int requestId, String response) {
        // An empty or null response skips all handling, including the dismiss at the end.
        if (!TextUtils.isEmpty(response)) {
            if (requestId == 1) {
                handleOrderList(response);
            }

            if (requestId == 2) {
                handleComitOrder(response);
            }

            if (requestId == 3) {
                // ResponseHandler.handle returns the result code, and only "1" moves on to the
                // cart screen.
                String result = ResponseHandler.handle(response, "加入购物车成功", null, loadingDialog);
                if (result.equals("1")) {
                    startActivity(new Intent(getActivity(), MyShopCartActivity.class));
                }
            }

            // A successful delete calls xRefreshView.d() with no argument. onActivityResult makes
            // the same call after a returning screen reports OK.
            if (requestId == 4 && ResponseHandler.handle(response, "订单已删除", null, loadingDialog).equals("1")) {
                xRefreshView.d();
            }

            isLoading = true;
            loadingDialog.dismiss();
        }
    }

    /**
     * Parses the detail reply. On result "1" it copies each item of the order at selectedPosition
     * into a ShopCartDto and opens ComitOrderActivity with request code 1112, passing the parsed
     * reply, the order id and the item list. Any other result shows the server's msg.
     */
    private void handleComitOrder(String respone) {
        Gson gson = new Gson();
        ShopCartComitDto shopCartDto = gson.fromJson(respone, new TypeToken<ShopCartComitDto>(){}.getType());

        if (shopCartDto.getResult().equals("1")) {
            List<ShopCartDto> shopcartDtos = new ArrayList<>();

            for (int i = 0; i < orders.get(selectedPosition).getItemsData().size(); i++) {
                OrderListDto.ItemsDataBean itemData = orders.get(selectedPosition).getItemsData().get(i);
                ShopCartDto shopCartItemData = new ShopCartDto();
                shopCartItemData.setItemId(itemData.getItemId());
                shopCartItemData.setItemName(itemData.getItemName());
                shopCartItemData.setNumber(itemData.getNumber());
                shopCartItemData.setAppSellPrice(itemData.getAppSellPrice());
                shopCartItemData.setItemPic(itemData.getItemPic());
                shopCartItemData.setOnline(itemData.getOnline());
                shopcartDtos.add(shopCartItemData);
            }

            Intent comitOrderIntent = new Intent(getActivity(), ComitOrderActivity.class);
            comitOrderIntent.putExtra("ShopCartComitDto", shopCartDto);
            comitOrderIntent.putExtra("orderID", orders.get(selectedPosition).getOrderId());
            // shopcartDtos is created as an ArrayList, so this cast to the parcelable list type
            // holds.
            comitOrderIntent.putParcelableArrayListExtra("orderLists", (ArrayList<? extends Parcelable>) shopcartDtos);
            startActivityForResult(comitOrderIntent, 1112);
        } else {
            ToastUtil.show(shopCartDto.getMsg());
        }
    }

    /**
     * A refresh empties orders before adding the new page, while a page load appends to it. A null
     * or empty data array adds nothing, and a result other than "1" shows msg and leaves orders
     * unchanged. A JSON error shows a parse-error toast. In every case the delayed block below
     * still runs.
     */
    private void handleOrderList(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String result = jsonObject.getString("result");
            String msg = jsonObject.getString("msg");

            if (result.equals("1")) {
                String data = jsonObject.getString("data");
                Gson gson = new Gson();

                if (!loadingMore)
                    orders.clear();
                List<OrderListDto> newOrders = gson.fromJson(data,
                        new TypeToken<List<OrderListDto>>() {}.getType());
                if (newOrders != null && newOrders.size() > 0) {
                    orders.addAll(newOrders);
                }
            } else {
                ToastUtil.show(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(R.string.json_parse_error);
        }

        // After 2000 ms it ends the request (f() after a page load, e() after a refresh), unpins
        // the content, redraws the list and recomputes pull-load. For example, 10 orders enable
        // pull-load and 9 disable it. d(true) is passed only when the list is empty.
        xRefreshView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingMore)
                    xRefreshView.f();
                else
                    xRefreshView.e();
                xRefreshView.setPinnedContent(false);
                orderAdapter.notifyDataSetChanged();
                xRefreshView.setPullLoadEnable(orders.size() >= 10);
                xRefreshView.d(orders.size() == 0);
            }
        },2000);

    }

    private void initPlaceholder(){

    }


    /**
     * 1111 comes from OrderDetailActivity and 1112 from ComitOrderActivity. Either one returning
     * RESULT_OK triggers xRefreshView.d(), and any other result or code does nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1111:
                case 1112:
                    xRefreshView.d();
                    break;
            }

        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
