/*
 * Drives the store home screen. It finds the current shop, either from a "shopDto" extra on the
 * host activity's intent or by sending the coordinates HomeActivity reports to a locate request.
 * It then loads that shop's category pages, banner ads, recommendation lists and cart count. Six
 * request objects share this fragment as callback and are told apart in onSuccess by ids 1 to 6,
 * each routed to a handle method that parses a JSON envelope with "result" and "msg" and updates
 * views. refreshShopData is the hub: it stores the shop, sets the session token and fires request
 * ids 2 to 5. shopAddr is the shared state every click handler and shop request reads.
 */
package com.obtavex.android.superstore.Home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.GoodFstClassfyAdapter;
import com.obtavex.android.superstore.Adapter.HomeRecomAdapter;
import com.obtavex.android.superstore.Adapter.TopGoodPagerAdapter;
import com.obtavex.android.superstore.Main.FragmentWithLoading;
import com.obtavex.android.superstore.Main.MyApplication;
import com.obtavex.android.superstore.Model.AdDto;
import com.obtavex.android.superstore.Model.GoodFstClassfyDto;
import com.obtavex.android.superstore.Model.RecomDto;
import com.obtavex.android.superstore.Model.ShopAddrDto;
import com.obtavex.android.superstore.Others.GoodDetailDialog;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.LocationListener;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.config.AppConstants;
import com.obtavex.android.superstore.request.CartAddRequest;
import com.obtavex.android.superstore.request.LocateRequest;
import com.obtavex.android.superstore.request.RecomRequest;
import com.obtavex.android.superstore.request.ShopProductRequest;
import com.obtavex.android.superstore.request.ShopRequest;
import com.obtavex.android.superstore.request.SimpleProtoRequest;
import com.obtavex.android.superstore.util.DateUtils;
import com.obtavex.android.superstore.util.DensityUtil;
import com.obtavex.android.superstore.util.DialogUtil;
import com.obtavex.android.superstore.util.PrefsStore;
import com.obtavex.android.superstore.util.ScreenUtil;
import com.obtavex.android.superstore.util.ToastUtil;
import com.obtavex.android.superstore.widget.BottomDialog;
import com.obtavex.android.superstore.widget.DispatchViewPager;
import com.obtavex.android.superstore.widget.MXFRefreshView;
import com.obtavex.android.superstore.widget.MyAdGallery;
import com.obtavex.android.superstore.widget.NoScrollGridView;
import com.obtavex.android.superstore.widget.NoScrollListView;
import com.obtavex.android.superstore.widget.ViewFlowIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

/**
 * 商城列表
 */
public class ShopFragment extends FragmentWithLoading implements View.OnClickListener, View.OnTouchListener, RequestCallback {


    /**
     * Created once and kept for the fragment's lifetime; onCreateView hands the same view back
     * instead of inflating again.
     */
    private View rootView;
    private LocateRequest locateRequest;
    private ShopRequest classifyRequest;
    private SimpleProtoRequest adRequest;
    private RecomRequest recomRequest;
    private CartAddRequest addCartRequest;
    private ShopProductRequest cartInfoRequest;

    @BindView(R.id.shopxRefreshView)
    MXFRefreshView shopxRefreshView;
    @BindView(R.id.top_viewPager)
    DispatchViewPager topViewPager;
    @BindView(R.id.viewPagerIncator)
    ViewFlowIndicator viewPagerIncator;

    @BindView(R.id.topAdGallery)
    MyAdGallery topAdGallery;
    @BindView(R.id.tv_locate)
    TextView tvLocate;
    @BindView(R.id.top_locate_layout)
    LinearLayout top_locate_layout;
    @BindView(R.id.iv_select_addr)
    ImageView ivSelectAddr;
    @BindView(R.id.recomListView)
    NoScrollListView recomListView;
    @BindView(R.id.ovalLayout)
    LinearLayout ovalLayout;
    @BindView(R.id.layout_locating)
    LinearLayout layoutLocating;
    @BindView(R.id.iv_locate_state)
    ImageView ivLocateState;
    @BindView(R.id.tv_locate_info)
    TextView tvLocateInfo;
    @BindView(R.id.layout_locate_or_select_shop)
    LinearLayout layoutLocateOrSelectShop;
    @BindView(R.id.btn_relocate)
    TextView btnRelocate;
    @BindView(R.id.btn_select_shop)
    TextView btnSelectShop;
    @BindView(R.id.xScrollView)
    XScrollView xScrollView;
    @BindView(R.id.recContentLayout)
    LinearLayout recContentLayout;
    @BindView(R.id.tv_business_hour)
    TextView tvBusinessHour;
    @BindView(R.id.iv_shopCart)
    ImageButton ivShopCart;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;

    /**
     * Holds every first-level category from the latest classify response; each pager page shows a
     * slice of ten of them.
     */
    private List<GoodFstClassfyDto> classifyList;
    /**
     * One inflated grid page per ten categories; given to topPagerAdapter at construction and
     * refilled by handleClassify before it notifies that adapter.
     */
    private List<View> pageViews;
    private TopGoodPagerAdapter topPagerAdapter;
    /**
     * Kept in the same order as the image URIs handed to the banner gallery, so a gallery position
     * indexes straight into this list when an ad is tapped.
     */
    private List<AdDto> adList;
    /**
     * The current shop, null until it arrives through the intent extra or a locate response. The
     * shop requests and the shop buttons all read its id, and onClick and onResume skip their shop
     * work while it is null.
     */
    private ShopAddrDto shopAddr;
    private List<RecomDto> recomList;
    private GoodDetailDialog goodDetailDialog;

    /**
     * Counts finished classify, ad and recommendation responses plus any errors; maybeStopRefresh
     * acts on each multiple of three and later resets it to zero.
     */
    private int refreshCount = 0;
    private HomeRecomAdapter recomAdapter;
    private QBadgeView cartBadge;
    private BottomDialog businessHourDialog;
    /**
     * Starts true and is cleared the first time a cart response reports the shop closed. The
     * closed-shop dialog therefore appears at most once per fragment instance, although cart info
     * is requested again on every resume.
     */
    private boolean isFirstClosedNotice = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates, binds and wires the layout, and later calls return the same
        // view. initViews must run before initRequests, because initRequests may call
        // refreshShopData at once. The requests and dialogs that call starts rely on the lists,
        // adapters and dialogs initViews creates.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shop, null);
            ButterKnife.bind(this, rootView);
            initViews();
            setListeners();
            initRequests();
        } else {
            // A view can have only one parent, and Android throws when adding a view that is still
            // attached. The cached view is therefore detached from its earlier container first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    private void setListeners() {

        // Touches on the category pager switch the refresh view off and on through onTouch.
        topViewPager.setOnTouchListener(this);
        shopxRefreshView.setPinnedContent(true);
        tvLocate.setOnClickListener(this);
        layoutSearch.setOnClickListener(this);
        layoutSearch.setOnClickListener(this);
        ivShopCart.setOnClickListener(this);
        btnRelocate.setOnClickListener(this);
        btnSelectShop.setOnClickListener(this);
        top_locate_layout.setOnClickListener(this);
        topAdGallery.setMyOnItemClickListener(new MyAdGallery.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position maps directly into adList because handleAds builds the gallery's
                // URI array in list order; an ad with an empty link does nothing when tapped.
                if (!TextUtils.isEmpty(adList.get(position).getAdverLink())) {
                    Intent intent = new Intent(getActivity(), ComWebActivity.class);
                    intent.putExtra(ComWebActivity.EXTRA_TITLE, adList.get(position).getAdverTitle());
                    intent.putExtra(ComWebActivity.EXTRA_URL, adList.get(position).getAdverLink());
                    startActivity(intent);
                }
            }
        });

        // The first override re-sends the classify, recommendation, ad and cart requests for the
        // current shop after calling setPinnedContent(true), which maybeStopRefresh later turns
        // off. With no shop yet, it only calls through to the superclass.
        shopxRefreshView.setXRefreshViewListener(new XRefreshView.a_2() {
            @Override
            public void a(boolean isPullDown) {
                if (shopAddr != null) {
                    shopxRefreshView.setPinnedContent(true);
                    classifyRequest.setShopId(shopAddr.getShopId());
                    classifyRequest.send();
                    recomRequest.setShopId(shopAddr.getShopId());
                    recomRequest.send();
                    adRequest.send();
                    cartInfoRequest.setShopId(shopAddr.getShopId());
                    cartInfoRequest.send();
                }
                super.a(isPullDown);
            }

            @Override
            public void b(boolean isPullDown) {
                super.b(isPullDown);
            }
        });
    }

    private void initRequests() {

        // Ids 1 to 6 must match the branches in onSuccess. The classify, recommendation and
        // cart-info requests take a shop id that is set right before each send, while the ad
        // request builds its parameters once here.
        locateRequest = new LocateRequest();
        locateRequest.setCallback(this);
        locateRequest.setRequestId(1);

        classifyRequest = new ShopRequest();
        classifyRequest.setCallback(this);
        classifyRequest.setRequestId(2);

        adRequest = new SimpleProtoRequest();
        adRequest.setCallback(this);
        adRequest.buildParams();
        adRequest.setRequestId(3);

        recomRequest = new RecomRequest();
        recomRequest.setCallback(this);
        recomRequest.setRequestId(4);

        cartInfoRequest = new ShopProductRequest();
        cartInfoRequest.setCallback(this);
        cartInfoRequest.setRequestId(5);

        addCartRequest = new CartAddRequest();
        addCartRequest.setRequestId(6);
        addCartRequest.setListener(this);


        // A shop passed by the launching activity skips location: the locating panel is hidden,
        // the shop is saved and its id used as session token, then refreshShopData loads
        // everything. refreshShopData still checks the result field, so a passed shop whose result
        // is not "1" shows the no-shop panel. Without the extra, the shop comes later from the
        // locate request.
        shopAddr = (ShopAddrDto) getActivity().getIntent().getParcelableExtra("shopDto");
        if (shopAddr != null) {
            layoutLocating.setVisibility(View.GONE);
            shopxRefreshView.setVisibility(View.VISIBLE);

            MyApplication.setSessionToken(shopAddr.getShopId());
            PrefsStore.saveShop(shopAddr, (MyApplication) getActivity().getApplication());
            refreshShopData();
        }
    }

    /**
     * Shown from refreshShopData; its positive button opens AppConstants.defaultLabel through an
     * ACTION_VIEW intent.
     */
    private AlertDialog.Builder updateDialog;

    private void initViews() {

        updateDialog = new AlertDialog.Builder(getActivity());
        updateDialog.setTitle("").setMessage("有新的版本可以升级，是否跳转到下载页面？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.defaultLabel));
                        getActivity().startActivity(intent);
                    }
                }).create();


        // Only pull-down refresh is used; automatic refresh and load-more stay off.
        shopxRefreshView.setAutoRefresh(false);
        shopxRefreshView.setAutoLoadMore(false);
        shopxRefreshView.setPullLoadEnable(false);
        shopxRefreshView.setPullRefreshEnable(true);
        shopxRefreshView.setPinnedContent(true);
        ((HomeActivity) getActivity()).setLocationCallback(new LocationListener() {
            @Override
            public void onLocationChanged(double lat, double lot) {

                layoutLocating.setVisibility(View.GONE);
                shopxRefreshView.setVisibility(View.VISIBLE);

                locateRequest.setLocation(lat + "," + lot);
                locateRequest.send();


            }

            @Override
            public void onCleared() {

                ivLocateState.setImageResource(R.drawable.shop_loading_img_failure);
                tvLocateInfo.setText("定位失败");
                tvLocate.setText("定位失败");
                tvBusinessHour.setText("");
                layoutLocateOrSelectShop.setVisibility(View.VISIBLE);
                layoutLocating.setVisibility(View.VISIBLE);
                shopxRefreshView.setVisibility(View.GONE);


            }
        });
        classifyList = new ArrayList<>();
        pageViews = new ArrayList<>();
        adList = new ArrayList<>();
        recomList = new ArrayList<>();

        // The pager adapter receives pageViews now and is only notified later by handleClassify;
        // the indicator follows this pager, and xScrollView is set as the pager's nested parent.
        topViewPager.setAdapter(topPagerAdapter = new TopGoodPagerAdapter(getActivity(), pageViews));
        viewPagerIncator.setParent(topViewPager);
        topViewPager.setNestedpParent(xScrollView);

        goodDetailDialog = new GoodDetailDialog(getActivity());

        // The badge is created for the cart button here; the handlers for request ids 5 and 6 and
        // the detail dialog's cart listener later pass counts to this same object.
        cartBadge = new QBadgeView(getActivity());
        cartBadge.a(ivShopCart);
        cartBadge.b(Gravity.END | Gravity.TOP);
        cartBadge.a(0, true);


        // The closed-shop dialog's top box is made square and as wide as the screen minus 30 dp.
        // If 30 dp converts to 90 px on a 1080 px screen, the box is 990 by 990 px.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_shop_not_businesstime, null);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout_top);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth() - DensityUtil.dp2px(30);
        layoutParams.height = layoutParams.width;
        layout.setLayoutParams(layoutParams);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                businessHourDialog.dismiss();
            }
        });
        businessHourDialog = DialogUtil.createDialog(getActivity(), view, 1.0F, 1.0F);
        topViewPager.setFocusableInTouchMode(true);
        topViewPager.requestFocus();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner timer is stopped when the fragment itself is destroyed and not when its view
        // is, since the cached rootView and its gallery outlive view destruction.
        if (topAdGallery != null) {
            topAdGallery.stopTimer();
        }
    }

    @Override
    public void onSuccess(int requestId, String response) {
        if (requestId == 1) {
            if (!TextUtils.isEmpty(response)) {
                handleAddress(response);
            }
        } else if (requestId == 2) {
            if (!TextUtils.isEmpty(response)) {
                handleClassify(response);
                maybeStopRefresh();
            }
        } else if (requestId == 3) {
            if (!TextUtils.isEmpty(response)) {
                handleAds(response);
                maybeStopRefresh();
            }
        } else if (requestId == 4) {
            if (!TextUtils.isEmpty(response)) {
                handleRecom(response);
                maybeStopRefresh();
            }
        } else if (requestId == 5) {
            handleCartInfo(response);
        } else if (requestId == 6) {

            handleAddCart(response);
        }
        loadingDialog.dismiss();
    }

    /**
     * When result is "1", shows a success toast and passes shoppingNumber to the badge; any other
     * result shows the server's msg. In this and the other handlers, result and msg must both be
     * present, since getString throws JSONException for a missing key and that ends in the
     * parse-error toast.
     */
    private void handleAddCart(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String result = json.getString("result");
            String msg = json.getString("msg");
            if (result.equals("1")) {
                ToastUtil.show("加入购物车成功");
                int size = json.getInt("shoppingNumber");
                cartBadge.a(size);
            } else {
                ToastUtil.show(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(R.string.json_parse_error);
        }
    }

    /**
     * Reads the cart count and the open state. The first closed report shows the dialog and
     * replaces the business-hours text with a red closed label; after that, later closed reports
     * leave the label as it is. The count goes to the badge whether the shop is open or closed.
     */
    private void handleCartInfo(String response) {

        try {
            JSONObject json = new JSONObject(response);
            String result = json.getString("result");
            String msg = json.getString("msg");
            if (result.equals("1")) {
                int size = json.getInt("shoppingNumber");
                //“1”为休息时间，“0”为营业时间
                if (json.getString("shopState").equals("1") && isFirstClosedNotice) {
                    isFirstClosedNotice = false;
                    businessHourDialog.show();
                    tvBusinessHour.setText("门店休息");
                    tvBusinessHour.setTextColor(getActivity().getResources().getColor(R.color.redda2128));
                }
                cartBadge.a(size);
            } else {
                ToastUtil.show(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(R.string.json_parse_error);
        }
    }

    /**
     * Replaces the recommendation list with the parsed data array and empties recContentLayout.
     * The adapter and its click listener are made once, on the first success; later responses
     * refill recomList and notify it. Clicks read shopAddr when they happen, so they use whichever
     * shop is current then.
     */
    private void handleRecom(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String result = json.getString("result");
            String msg = json.getString("msg");
            if (result.equals("1")) {
                String data = json.getString("data");
                Gson gson = new Gson();
                recomList.clear();
                recContentLayout.removeAllViews();
                List<RecomDto> list = gson.fromJson(data, new TypeToken<List<RecomDto>>() {
                }.getType());

                if (list.size() > 0) {
                    recomList.addAll(list);
                }

                if (recomAdapter == null) {
                    recomListView.setAdapter(recomAdapter = new HomeRecomAdapter(getActivity(), recomList));
                    recomAdapter.setListener(new HomeRecomAdapter.RecomItemClickListener() {
                        @Override
                        public void onInnerItemClick(RecomDto item, int pos) {
                            // Quick add shows the loading dialog and sends request id 6 for one
                            // unit of the tapped inner item; onSuccess dismisses the dialog when
                            // the answer arrives.
                            loadingDialog.show();
                            addCartRequest.buildParams(shopAddr.getShopId(), item.getItems().get(pos).getItemId(), "1");
                            addCartRequest.send();
                        }

                        @Override
                        public void onGridItemClick(RecomDto item, int pos) {
                            // Opens the detail dialog for the tapped item and sets a fresh
                            // listener on each open, whose count updates the cart badge.
                            goodDetailDialog.show(item.getItems().get(pos).getItemId(), shopAddr.getShopId());
                            goodDetailDialog.setListener(new GoodDetailDialog.CartListener() {
                                @Override
                                public void onCartCountChanged(int count) {
                                    cartBadge.a(count);
                                }
                            });
                        }
                    });
                } else {
                    recomAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.show(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(R.string.json_parse_error);
        }
    }

    private void handleAddress(String response) {

        // The locate response is parsed whole into ShopAddrDto, so its result field decides in
        // refreshShopData whether a shop was found.
        shopAddr = new Gson().fromJson(response, new TypeToken<ShopAddrDto>() {
        }.getType());

        refreshShopData();

    }

    /**
     * Expects shopAddr to be non-null. With result "1" it shows the shop name and hours, hides the
     * locating panels, saves the shop and the hours, sets the session token to the shop id and
     * sends request ids 2 to 5. Otherwise it shows the no-shop panel and hides the relocate
     * button, leaving only shop selection.
     */
    private void refreshShopData() {

        if (shopAddr.getResult().equals("1")) {

            tvLocate.setText(shopAddr.getShopName());
            ivSelectAddr.setVisibility(View.VISIBLE);
            layoutLocating.setVisibility(View.GONE);
            shopxRefreshView.setVisibility(View.VISIBLE);
            layoutLocateOrSelectShop.setVisibility(View.GONE);
            MyApplication application = (MyApplication) getActivity().getApplication();
            PrefsStore.saveShop(shopAddr, application);
            MyApplication.setSessionToken(shopAddr.getShopId());

            String start = DateUtils.formatTime(shopAddr.getOpenTime());
            String end = DateUtils.formatTime(shopAddr.getCloseTime());
            // Hours become one "start-end" string, stored under "businesstime" and shown after a
            // line break in the label.
            String period = start + "-" + end;
            tvBusinessHour.setText("营业时间\n" + period);
            PrefsStore.putString("businesstime", period);

            classifyRequest.setShopId(shopAddr.getShopId());
            classifyRequest.send();
            recomRequest.setShopId(shopAddr.getShopId());
            recomRequest.send();
            adRequest.send();
            cartInfoRequest.setShopId(shopAddr.getShopId());
            cartInfoRequest.send();

            // defaultEnabled is set before showing, so this prompt appears at most once while the
            // flag stays true, even though refreshShopData runs again on every locate response.
            if (AppConstants.defaultOffset > AppConstants.defaultRatio && !AppConstants.defaultEnabled) {
                AppConstants.defaultEnabled = true;
                updateDialog.show();
            }

        } else {
            layoutLocating.setVisibility(View.VISIBLE);
            shopxRefreshView.setVisibility(View.GONE);
            ivLocateState.setImageResource(R.drawable.noshop_img);
            tvLocateInfo.setText("附近暂无门店\n马上就来哦");
            layoutLocateOrSelectShop.setVisibility(View.VISIBLE);
            btnRelocate.setVisibility(View.GONE);
            tvLocate.setText("附近暂无店铺");
        }

    }

    private void handleAds(String response) {
        // The carousel timer is stopped before anything else. It therefore stays stopped when the
        // response is empty, failed or unparseable, and is started again only when ads arrive. An
        // empty list or a failed result also hides the gallery and its dot layout.
        topAdGallery.stopTimer();

        try {
            JSONObject json = new JSONObject(response);
            String result = json.getString("result");
            String msg = json.getString("msg");
            if (result.equals("1")) {
                String data = json.getString("data");
                Gson gson = new Gson();
                adList.clear();
                List<AdDto> list = gson.fromJson(data, new TypeToken<List<AdDto>>() {
                }.getType());

                if (list.size() > 0) {
                    adList.addAll(list);
                    String[] uris = new String[adList.size()];

                    for (int i = 0; i < adList.size(); i++) {
                        uris[i] = adList.get(i).getAdverPic();
                    }
                    topAdGallery.setVisibility(View.VISIBLE);
                    ovalLayout.setVisibility(View.VISIBLE);

                    topAdGallery.start(getActivity(), uris, null, 3000, ovalLayout, R.drawable.shop_banner_icon_highlighted, R.drawable.shop_banner_icon_nor, true);
                } else {
                    topAdGallery.setVisibility(View.GONE);
                    ovalLayout.setVisibility(View.GONE);
                }

            } else {
                ToastUtil.show(msg);
                topAdGallery.setVisibility(View.GONE);
                ovalLayout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(R.string.json_parse_error);
        }

    }

    /**
     * Rebuilds the category pager from the data array and passes root to every page adapter. Both
     * lists are cleared first, so a successful response with no categories leaves zero pages after
     * the notify. Each page holds up to ten categories and gets its own grid adapter and click
     * listener.
     */
    private void handleClassify(String response) {
        try {
            JSONObject json = new JSONObject(response);
            String result = json.getString("result");
            String msg = json.getString("msg");
            if (result.equals("1")) {
                String data = json.getString("data");
                String root = json.getString("root");
                Gson gson = new Gson();
                classifyList.clear();
                pageViews.clear();
                List<GoodFstClassfyDto> list = gson.fromJson(data, new TypeToken<List<GoodFstClassfyDto>>() {
                }.getType());

                if (list != null && list.size() > 0) {
                    classifyList.addAll(list);
                    // Fewer than ten categories fit one page and the dots are hidden; from ten
                    // upward the dots are shown, even when exactly ten fill a single page.
                    if (classifyList.size() < 10) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_top_viewpager, null);
                        pageViews.add(view);
                        viewPagerIncator.setVisibility(View.GONE);
                    } else {
                        // ten categories per page, rounded up
                        int count = (classifyList.size() + 9) / 10;
                        // With 23 categories, count is (23 + 9) / 10 = 3, and the slicing loop
                        // below gives pages of 10, 10 and 3.
                        for (int i = 0; i < count; i++) {
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_top_viewpager, null);
                            pageViews.add(view);
                        }
                        viewPagerIncator.setVisibility(View.VISIBLE);
                        viewPagerIncator.initIndicators(getActivity(), pageViews.size(), R.drawable.shop_icon_nor, R.drawable.shop_icon_sel);
                    }

                    for (int i = 0; i < pageViews.size(); i++) {

                        NoScrollGridView gridView = (NoScrollGridView) pageViews.get(i).findViewById(R.id.goodsGridView);
                        final List<GoodFstClassfyDto> pageItems = new ArrayList<>();
                        // The end index is capped at the list size, so for 23 categories page 2
                        // takes indexes 20 to 22.
                        for (int j = i * 10; j < (((i + 1) * 10) > classifyList.size() ? classifyList.size() : (i + 1) * 10); j++) {
                            pageItems.add(classifyList.get(j));
                        }
                        gridView.setAdapter(new GoodFstClassfyAdapter(getActivity(), pageItems, root));
                        // Each page keeps its own pageItems, so the grid position indexes that
                        // page's slice and not the full list. Types "2", "3" and "4" open fixed
                        // screens; any other type opens the second-level category screen for this
                        // category and the current shop.
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                GoodFstClassfyDto dto = pageItems.get(position);
                                if (dto.getType().equals("2")) {
                                    startActivity(new Intent(getActivity(), GetCouponActivity.class));
                                } else if (dto.getType().equals("3")) {
                                    startActivity(new Intent(getActivity(), ConvinceServiceActivity.class));
                                } else if (dto.getType().equals("4")) {
                                    startActivity(new Intent(getActivity(), FreeServiceActivity.class));
                                } else {
                                    Intent intent = new Intent(getActivity(), GoodClassfySndActivity.class);
                                    intent.putExtra("ClassfyTitleName", dto.getTopClassifyName());
                                    intent.putExtra("TopClassify", dto.getTopClassify());
                                    intent.putExtra("ShopId", shopAddr.getShopId());
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                }
                // The adapter is notified even when no pages were built, and the pager is then
                // reset to its first page.
                topPagerAdapter.notifyDataSetChanged();
                topViewPager.setCurrentItem(0);
            } else {
                ToastUtil.show(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(R.string.json_parse_error);
        }


    }

    @Override
    public void onError(int requestId, VolleyError volleyError) {
        // Any failed request, of whatever id, unpins the content and counts toward the three
        // responses that end the refresh, so a failed classify, ad or recommendation call still
        // lets the refresh finish.
        shopxRefreshView.setPinnedContent(false);
        maybeStopRefresh();
    }

    @Override
    public void onClick(View v) {
        // The location bar opens shop selection only once a shop is known, passing its city and
        // the shop itself; btn_select_shop, shown on the failure and no-shop panels, opens it with
        // or without a shop.
        switch (v.getId()) {
            case R.id.layout_search:
                startActivity(new Intent(getActivity(), SearchGoodsActivity.class));
                break;
            case R.id.iv_shopCart:
                startActivity(new Intent(getActivity(), MyShopCartActivity.class));
                break;
            case R.id.tv_locate:
            case R.id.top_locate_layout:
                if (shopAddr != null) {
                    Intent intent = new Intent(getActivity(), SelectShopActivity.class);
                    intent.putExtra("city", shopAddr.getCity());
                    intent.putExtra("ShopAddrDto", shopAddr);
                    startActivity(intent);
                }
                break;
            case R.id.btn_relocate:
                ((HomeActivity) getActivity()).retryLocation();
                break;
            case R.id.btn_select_shop:
                Intent intent = new Intent(getActivity(), SelectShopActivity.class);
                if (shopAddr != null) {
                    intent.putExtra("city", shopAddr.getCity());
                    intent.putExtra("ShopAddrDto", shopAddr);
                }

                startActivity(intent);
                break;


        }
    }

    /**
     * Called after each of the three shop loads and after each error. On every third call it waits
     * 1800 ms, then unpins the content, ends the refresh view and resets the counter; classify,
     * ads and recommendations finishing gives 1, 2 and 3 and triggers it. Any calls made during
     * the wait are lost when the reset sets the counter to zero.
     */
    private void maybeStopRefresh() {
        refreshCount += 1;
        if (refreshCount % 3 == 0) {
            shopxRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shopxRefreshView.setPinnedContent(false);
                    shopxRefreshView.e();
                    refreshCount = 0;
                }
            }, 1800);
        }
    }

    @Override
    public void onResume() {
        // Requests the cart count again on every resume once a shop is known; the request already
        // exists from onCreateView, and its answer can also trigger the one-time closed-shop
        // dialog.
        if (cartInfoRequest != null && shopAddr != null) {
            cartInfoRequest.setShopId(shopAddr.getShopId());
            cartInfoRequest.send();
        }

        super.onResume();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While a finger is down or moving on the category pager the refresh view is disabled, and
        // up or cancel enables it again; returning false leaves the event for the pager to handle.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                shopxRefreshView.setEnabled(false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                shopxRefreshView.setEnabled(true);
                break;
            default:
                break;
        }
        return false;
    }
}
