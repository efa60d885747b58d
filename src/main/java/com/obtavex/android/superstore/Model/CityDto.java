/*
 * Holds one city name, read through getCity; nothing here sets it.
 */
package com.obtavex.android.superstore.Model;

public class CityDto {

    private String city;

    public String getCity() {
        return city;
    }
}
