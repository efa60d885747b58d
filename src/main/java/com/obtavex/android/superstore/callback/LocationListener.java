/*
 * Declares two callbacks: one receiving a latitude and longitude pair, one taking no arguments.
 */
package com.obtavex.android.superstore.callback;

public interface LocationListener {
    void onLocationChanged(double lat, double lng);

    void onCleared();
}
