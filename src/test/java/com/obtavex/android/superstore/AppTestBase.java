package com.obtavex.android.superstore;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obtavex.android.superstore.Home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** starts the stand-in shop server and points the app at it; helpers that drive the app as a user does */
public abstract class AppTestBase {

    protected ShopServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("superstore.server", server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** calls the server as another client would, to put data in; fields are name, value pairs */
    protected JsonObject call(String proto, String... fields) {
        Map<String, Object> form = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        JsonObject answer = server.answer(proto, form, server.url());
        assertEquals(answer.toString(), "1", answer.get("result").getAsString());
        return answer;
    }

    /** an address and an order of the guest user at the People's Square shop */
    protected String placeOrder(String payType, String itemId, String number) {
        String addressId = call("55302", "consignee", "张三", "sex", "0", "phone", "13812345678", "province", "上海市",
                "city", "上海市", "area", "黄浦区", "address", "南京东路1号").get("address_id").getAsString();
        return call("56002", "shopId", "1", "address_id", addressId, "payType", payType,
                "data", "[{\"itemId\":\"" + itemId + "\",\"number\":\"" + number + "\"}]").get("orderId").getAsString();
    }

    /** grants location and hands the LocationManager a fix */
    protected void locateAt(double lat, double lng) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** HomeActivity located near the People's Square shop, once its shop tab shows the shop */
    protected HomeActivity startHomeAtShop() {
        locateAt(31.2310, 121.4740);
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(home, R.id.tv_locate).equals("人民广场店") && text(home, R.id.tv_business_hour).contains("营业");
            }
        });
        idleFor(200);
        return home;
    }

    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        idleFor(300);
        return controller.get();
    }

    /** the activity the given one started last, started as the system would */
    protected Activity next(final Activity from) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<Activity> target = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            return start(target, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** hands the result the started activity set back to the activity that started it */
    protected void finishInto(Activity caller, Activity started) {
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        idleFor(300);
    }

    /** runs the main looper until the condition holds (requests answer on other threads) */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** lets pending requests answer */
    protected void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    /** waits for a toast shown since the last one waited for */
    protected void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
        ShadowToast.reset();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the row of a list as its adapter makes it */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** clicks a row of a list as the user would */
    protected static void clickRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
    }

    protected static View findByText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
