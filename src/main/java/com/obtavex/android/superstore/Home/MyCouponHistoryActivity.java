/*
 * Shows a pull-to-refresh list of coupons fetched from the server. onCreate binds the views, gives
 * the adapter the shared coupons list, configures the refresh view, and sets up one
 * CouponListRequest whose replies come back here through onSuccess or onError with request id 1.
 * The listener's a callback requests from "0", and b requests again starting from the last
 * coupon's id. The loadingMore flag they set decides whether onSuccess clears the list or appends
 * to it, and which of e or f ends the refresh. Pull-up loading is turned on only once ten or more
 * coupons are held.
 */
package com.obtavex.android.superstore.Home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.andview.refreshview.XRefreshView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtavex.android.superstore.Adapter.CouponAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.Model.CouponDto;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.util.ToastUtil;
import com.obtavex.android.superstore.util.ListViewUtils;
import com.obtavex.android.superstore.callback.RequestCallback;
import com.obtavex.android.superstore.request.CouponListRequest;
import com.obtavex.android.superstore.widget.CustomHeadViewGray;
import com.obtavex.android.superstore.widget.MXFRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponHistoryActivity extends AppCompatWithLoadingActivity
		implements View.OnClickListener,RequestCallback{
	@BindView(R.id.emptyView_no_coupons) LinearLayout emptyView_no_coupons;
	@BindView(R.id.listView_coupon) ListView listViewCoupon;
	@BindView(R.id.tv_coupons) TextView tvCoupons;
	@BindView(R.id.xRefreshView) MXFRefreshView xRefreshView;
	/**
	 * The same list object is handed to the adapter and changed in place before
	 * notifyDataSetChanged, so it must not be reassigned after initViews.
	 */
	private List<CouponDto> coupons; 
	private CouponListRequest couponLoader;
	private CouponAdapter couponAdapter;
	/**
	 * Set by the listener just before each send and read by both callbacks, so it always describes
	 * the most recent request.
	 */
	private boolean loadingMore=false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_coupon);
		ButterKnife.bind(this);
		// initViews must run first: it creates the coupons list and the adapter that the listener
		// and onSuccess use.
		initViews();
		initData();
		initRefreshListener();
	}
	
	private void initViews(){
		coupons=new ArrayList<CouponDto>();
		tvCoupons.setText("没有历史优惠券哦~");
		listViewCoupon.setEmptyView(emptyView_no_coupons);
		listViewCoupon.setAdapter(couponAdapter=new CouponAdapter(this,coupons));
		xRefreshView.setCustomHeaderView(new CustomHeadViewGray(this));
		// Pull-up loading starts disabled; onSuccess turns it on only when at least ten coupons
		// are held.
		xRefreshView.setAutoRefresh(true);
		xRefreshView.setAutoLoadMore(false);
		xRefreshView.setPullLoadEnable(false);
		xRefreshView.setPullRefreshEnable(true);
	}
	
	private void initData() {
		couponLoader=new CouponListRequest();
		couponLoader.setRequestId(1);
		couponLoader.setListener(this);
	}
	
	private void initRefreshListener(){
		xRefreshView.setXRefreshViewListener(new XRefreshView.a_2() {
			@Override
			public void a(boolean isPullDown) {
				xRefreshView.setPinnedContent(true);  //pin刷新的組件
				loadingMore=false;
				// Starting from "0" with loadingMore false makes onSuccess clear the list, so this
				// replaces everything shown.
				couponLoader.buildParams("0","2");
				couponLoader.send();
				super.a(isPullDown);
			}

			@Override
			public void b(boolean isPullDown) {
				xRefreshView.setPinnedContent(true);
				loadingMore=true;
				// The paging key is the id of the last coupon held, so the returned page is
				// appended after it.
				couponLoader.buildParams(coupons.get(coupons.size()-1).getCoupon_id(),"2");
				couponLoader.send();
				super.b(isPullDown);
			}
		});
	}

	@Override
	public void onSuccess(int requestId, String response) {
		// Other request ids or an empty body skip parsing, but the delayed block below still runs.
		if(requestId==1&&!TextUtils.isEmpty(response)){
			try {
				JSONObject json=new JSONObject(response);
				String result=json.getString("result");
				String msg=json.getString("msg");
				if(result.equals("1")){
					String data=json.getString("data");
					List<CouponDto> couponList=new Gson().fromJson(data, new TypeToken<List<CouponDto>>() {}.getType());
					
					// For example, a reload returning 3 coupons after 15 were shown leaves 3,
					// while a load-more returning 5 leaves 20.
					if(!loadingMore){
						coupons.clear();
					}
					
					if(couponList!=null&&couponList.size()>0){
						coupons.addAll(couponList);
					}else{
						// An empty page still clears the list on a reload, so the empty view
						// appears.
						ToastUtil.show("没有更多历史优惠券哦~");
					}
					
					couponAdapter.notifyDataSetChanged();
					// Runs after notifyDataSetChanged so the height is recomputed from the new
					// item count.
					ListViewUtils.resize(listViewCoupon);
				}else{
					ToastUtil.show(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.show(R.string.json_parse_error);
			}
		}
		
		// Runs 2000 ms later whatever the outcome. With 9 coupons, pull and auto load-more stay
		// off; with 10, both are turned on.
		xRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (loadingMore) {
					xRefreshView.f();
				} else {
					xRefreshView.e();
				}
				xRefreshView.setPinnedContent(false);
				xRefreshView.setPullLoadEnable(coupons.size() >= 10);  //可以加載更多
				xRefreshView.setAutoLoadMore(coupons.size() >= 10);   //會自動觸發加載更多
			}
		}, 2000L);
	}

	@Override
	public void onError(int requestId, VolleyError error) {
		// Unlike onSuccess, an error ends the refresh at once and leaves the load-more settings
		// unchanged.
		if(requestId==1){
			xRefreshView.setPinnedContent(false);  //pin刷新的組件
			if(loadingMore){
				xRefreshView.f();
			}else{
				xRefreshView.e();
			}
		}
	}
	
	@Override
	public void onClick(View view) {
	}
}
