/*
 * Hosts three pages (shop, orders, mine) in a ViewPager, with three text tabs kept in step both
 * ways: a tab click moves the pager, and a page change updates which tab is selected. It also
 * gives the last known device location to one registered LocationListener. If location permission
 * is missing it asks for it, and it tries again once permission is granted. The result is always
 * delivered through a post to the pager, so the callback runs later on the UI thread and is
 * skipped if no listener is set by then.
 */
package com.obtavex.android.superstore.Home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtavex.android.superstore.Adapter.HomeFragmentAdapter;
import com.obtavex.android.superstore.Main.AppCompatWithLoadingActivity;
import com.obtavex.android.superstore.R;
import com.obtavex.android.superstore.callback.LocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：商城、订单、我的
 */
public class HomeActivity extends AppCompatWithLoadingActivity implements View.OnClickListener {

    @BindView(R.id.homeViewPager)
    ViewPager homeViewPager;
    @BindView(R.id.tab_shop)
    TextView tabShop;
    @BindView(R.id.tab_order)
    TextView tabOrder;
    @BindView(R.id.tab_mine)
    TextView tabMine;

    private LocationListener locationCallback;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ShopFragment());
        fragments.add(new OrderFragment());
        fragments.add(new MineFragment());
        homeViewPager.setAdapter(new HomeFragmentAdapter(getSupportFragmentManager(), fragments));
        homeViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        // The array order must match the fragment order above, because an index into tabs is used
        // as a pager position.
        tabs = new TextView[]{tabShop, tabOrder, tabMine};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // The page listener fires only on page changes, so the first tab is marked by hand.
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        // There is no break: every tab is compared, and a view that is not a tab changes nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                homeViewPager.setCurrentItem(i);
            }
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    /** ShopFragment listens for the location; a shop chosen in SelectShopActivity comes instead of it */
    public void setLocationCallback(LocationListener callback) {
        this.locationCallback = callback;
        // When the intent carries a shopDto, no location is fetched, but the listener is still
        // stored for later retries.
        if (getIntent().getParcelableExtra("shopDto") == null) {
            retryLocation();
        }
    }

    public void retryLocation() {
        Location fix = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // GPS is tried first, and the network provider is the fallback when GPS has no last
            // fix.
            fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } else {
            // Without permission no fix is read, so the listener gets onCleared while the
            // permission prompt is open. The request code 1 is not checked when the result comes
            // back.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        final Location location = fix;
        homeViewPager.post(new Runnable() {
            @Override
            public void run() {
                if (locationCallback == null) {
                    return;
                }
                if (location != null) {
                    locationCallback.onLocationChanged(location.getLatitude(), location.getLongitude());
                } else {
                    locationCallback.onCleared();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, fine location, decides the retry; a denial does nothing more.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            retryLocation();
        }
    }
}
