/*
 * Shows a centered popup with one item's name, spec, stock, price, picture and collection star,
 * and lets the user toggle the collection or add a chosen quantity to the cart. show() clears the
 * views, shows the loading dialog and sends the detail request; the popup opens only when that
 * response has result "1". All three requests report to the same onSuccess and onError, which
 * branch on the request ids 10010 (detail), 10086 (collect) and 10011 (add to cart). goodDetail
 * and shopId are stored per show() and reused by the click handlers. A successful cart add reports
 * the new count through CartListener and closes the popup.
 */
package com.obtavex.android.superstore.Others;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.tu.loadingdialog.a_2;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Model.GoodDetailDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.CartAddRequest;
import com.obtavex.android.superstore.request.ItemCollectionRequest;
import com.obtavex.android.superstore.request.ItemDetailRequest;
import com.obtavex.android.superstore.util.DialogUtil;
import com.obtavex.android.superstore.util.ImageLoader2;
import com.obtavex.android.superstore.util.ScreenUtil;
import com.obtavex.android.superstore.util.ToastUtil;
import com.obtavex.android.superstore.widget.AddOrMinusLayout;
import com.obtavex.android.superstore.widget.BottomDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailDialog implements View.OnClickListener, RequestCallback {

    @BindView(R.id.tv_dialog_goodName)
    TextView tvDialogGoodName;
    @BindView(R.id.iv_dialog_goodCollect)
    ImageView ivDialogGoodCollect;
    @BindView(R.id.tv_dialog_collect_stock)
    TextView tvDialogCollectStock;
    @BindView(R.id.dialog_addOrMinusLayout)
    AddOrMinusLayout dialogAddOrMinusLayout;
    @BindView(R.id.tv_dialog_addCart)
    TextView tvDialogAddCart;
    @BindView(R.id.tv_dialog_goodPrice)
    TextView tvDialogGoodPrice;
    @BindView(R.id.iv_dialog_goodsBigImg)
    ImageView ivDialogGoodsBigImg;
    /**
     * Shown before each request is sent, and dismissed at the end of onSuccess or in onError.
     */
    public a_2 loadingDialog;
    private BottomDialog popupDialog;
    /**
     * Replaced on each detail response. The click handlers and the collect branch read its item id
     * and its collection flag, where "0" means not collected.
     */
    private GoodDetailDto goodDetail;
    private ItemCollectionRequest collectRequest;
    private ItemDetailRequest goodDetailRequest;
    private CartAddRequest addCartRequest;
    private Context context;
    /**
     * Set by show() and sent with the add-to-cart request, so a cart add goes to the shop of the
     * last shown item.
     */
    private String shopId = "";
    private CartListener listener;

    public GoodDetailDialog(Context context) {
        this.context = context;
        loadingDialog = new a_2.a_3(context).a("加载中...").a(true).b(true).a();

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_goods_detail, null);
        ButterKnife.bind(this, dialogView);

        // Makes the big image a square at 85% of the screen width. For example, on a
        // 1080-pixel-wide screen, 1080 * 0.85 = 918, so the width and height both become 918.
        LinearLayout.LayoutParams bigGoodsImgLayoutParams = (LinearLayout.LayoutParams) ivDialogGoodsBigImg.getLayoutParams();
        bigGoodsImgLayoutParams.width = (int) (ScreenUtil.getScreenWidth() * 0.85f);
        bigGoodsImgLayoutParams.height = bigGoodsImgLayoutParams.width;
        ivDialogGoodsBigImg.setLayoutParams(bigGoodsImgLayoutParams);

        // Created once per instance with the inflated view, so repeated show() calls reuse the
        // same popup and the same bound views.
        popupDialog = DialogUtil.createDialog(context, dialogView, 0.85f, 0f, Gravity.CENTER, 0f);
        collectRequest = new ItemCollectionRequest();
        collectRequest.setCallback(this);
        // onSuccess tells the three responses apart by these fixed ids (10086, 10010, 10011), so
        // the ids must stay distinct and match the checks there.
        collectRequest.setRequestId(10086);

        goodDetailRequest = new ItemDetailRequest();
        goodDetailRequest.setRequestId(10010);
        goodDetailRequest.setListener(this);

        addCartRequest = new CartAddRequest();
        addCartRequest.setRequestId(10011);
        addCartRequest.setListener(this);

        ivDialogGoodCollect.setOnClickListener(this);
        tvDialogAddCart.setOnClickListener(this);
        // Resets the quantity picker to 1 whenever the popup closes, however it was dismissed, so
        // the next item starts from one.
        popupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogAddOrMinusLayout.setNum(1);
            }
        });
    }

    public void setListener(CartListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the previous item's text, star and image first so stale data is not shown. The popup
     * itself opens later, from onSuccess, and only if the result is "1".
     */
    public void show(String itemId, String shopId) {
        this.shopId = shopId;
        tvDialogGoodName.setText("");
        tvDialogCollectStock.setText("");
        tvDialogGoodPrice.setText("");
        ivDialogGoodCollect.setImageResource(R.drawable.star_nor);
        ivDialogGoodsBigImg.setBackground(null);
        loadingDialog.show();
        goodDetailRequest.buildParams(itemId, shopId);
        goodDetailRequest.send();
    }

    public void dismiss() {
        if (popupDialog != null) {
            popupDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_goodCollect://收藏商品
                if (goodDetail != null) {
                    // A collection value of "0" sends "1" to add the item; any other value sends
                    // "0" to remove it.
                    if (goodDetail.getCollection().equals("0")) {//新增收藏
                        collectRequest.buildParams(goodDetail.getItemId(), "1");
                    } else {//移除收藏
                        collectRequest.buildParams(goodDetail.getItemId(), "0");
                    }
                    loadingDialog.show();
                    collectRequest.send();
                }
                break;
            case R.id.tv_dialog_addCart://加入购物车
                loadingDialog.show();
                // The quantity from the picker is sent as text; for 3 items this sends "3".
                addCartRequest.buildParams(shopId, goodDetail.getItemId(), dialogAddOrMinusLayout.getNum() + "");
                addCartRequest.send();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, String response) {
        if (!TextUtils.isEmpty(response)) {
            if (requestId == 10010) {
                // Gson parses the response into goodDetail, replacing any earlier item before the
                // result is checked.
                goodDetail = new Gson().fromJson(response, new TypeToken<GoodDetailDto>() {
                }.getType());
                String result = goodDetail.getResult();
                if (result.equals("1")) {
                    tvDialogGoodName.setText(goodDetail.getItemName());
                    // Stock arrives as text. A value above zero, such as "12", shows the stock
                    // count, while "0" or a negative value shows the sold-out message.
                    double stock = Double.parseDouble(goodDetail.getStock());
                    String stockDes;
                    if (stock > 0) {
                        stockDes = "库存：" + goodDetail.getStock();
                    } else {
                        stockDes = "来晚了，卖光了";
                    }
                    // The spec comes first and the stock text second, separated by two tabs.
                    tvDialogCollectStock.setText(String.format("规格：%1$s\t\t%2$s", goodDetail.getSpec(), stockDes));
                    tvDialogGoodPrice.setText("¥" + goodDetail.getAppSellPrice());
                    ImageLoader2.loadImage(context, goodDetail.getItemPic(), ivDialogGoodsBigImg);

                    // The star mirrors the collection flag: "0" gives the plain star, and any
                    // other value gives the highlighted one.
                    if (goodDetail.getCollection().equals("0")) {
                        ivDialogGoodCollect.setImageResource(R.drawable.star_nor);
                    } else {
                        ivDialogGoodCollect.setImageResource(R.drawable.star_highlighted);
                    }
                    // The popup is shown here, after all the views have been filled.
                    if (popupDialog != null) {
                        loadingDialog.show();
                        popupDialog.show();
                    }
                }
            } else if (requestId == 10086) {
                // The branch decides between add and remove from the flag as it was before the
                // request. On success it flips the flag and the star, so the next tap sends the
                // opposite action.
                try {
                    JSONObject responseObj = new JSONObject(response);
                    String result = responseObj.getString("result");
                    String msg = responseObj.getString("msg");
                    if (result.equals("1")) {
                        if (goodDetail.getCollection().equals("0")) {//新增收藏
                            ToastUtil.showToast("收藏成功");
                            goodDetail.setCollection("1");
                            ivDialogGoodCollect.setImageResource(R.drawable.star_highlighted);
                        } else {//移除收藏
                            ToastUtil.showToast("已取消收藏");
                            goodDetail.setCollection("0");
                            ivDialogGoodCollect.setImageResource(R.drawable.star_nor);
                        }
                    } else {
                        // On any result other than "1", the server message is shown and the
                        // collection flag stays unchanged.
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    // getString throws JSONException for a malformed body or a missing result or
                    // msg key, so those cases end here.
                    e.printStackTrace();
                    ToastUtil.showToast(R.string.json_parse_error);
                }
            } else if (requestId == 10011) {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    String result = responseObj.getString("result");
                    String msg = responseObj.getString("msg");
                    if (result.equals("1")) {
                        ToastUtil.showToast("加入购物车成功");
                        // Read only on success. If the key is missing, getInt throws, and the
                        // parse-error toast appears after the success toast; the listener is then
                        // not called and the popup stays open.
                        int shoppingNumber = responseObj.getInt("shoppingNumber");
                        if (listener != null) {
                            listener.onCartCountChanged(shoppingNumber);
                        }
                        dismiss();
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast(R.string.json_parse_error);
                }
            }
        }
        // Runs after every branch, including for an empty response, and closes the loading dialog.
        loadingDialog.dismiss();
    }

    @Override
    public void onError(int requestId, VolleyError error) {
        // An error only closes the loading dialog; no message is shown and the views keep whatever
        // they held.
        loadingDialog.dismiss();
    }

    /**
     * 购物车数量改变监听
     */
    public interface CartListener {

        /**
         * Receives the shoppingNumber value from a successful add-to-cart response.
         */
        void onCartCountChanged(int count);

    }
}
