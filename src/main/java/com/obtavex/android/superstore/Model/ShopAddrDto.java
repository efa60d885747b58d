/*
 * Holds one shop's address and hours plus result and msg, all as strings. It implements Parcelable
 * so it can go into an Intent, as SelectShopActivity does when a shop is picked. writeToParcel
 * writes the eleven fields in a fixed order, and the Parcel constructor reads them back in that
 * same order.
 */
package com.obtavex.android.superstore.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopAddrDto implements Parcelable {

    private String result;
    private String msg;
    private String shopId;
    private String shopName;
    private String province;
    private String city;
    private String area;
    private String shopAdd;
    private String openTime;
    private String closeTime;
    private String phone;

    /**
     * Android looks up this public static CREATOR field to rebuild the object from a Parcel;
     * newArray only sizes an empty array.
     */
    public static final Creator<ShopAddrDto> CREATOR = new Creator<ShopAddrDto>() {
        @Override
        public ShopAddrDto createFromParcel(Parcel in) {
            return new ShopAddrDto(in);
        }

        @Override
        public ShopAddrDto[] newArray(int size) {
            return new ShopAddrDto[size];
        }
    };

    public ShopAddrDto() {
    }

    /**
     * Reads must match writeToParcel one for one. Adding a field in one place but not the other,
     * or moving one, shifts every later value into the wrong field.
     */
    protected ShopAddrDto(Parcel in) {
        result = in.readString();
        msg = in.readString();
        shopId = in.readString();
        shopName = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        shopAdd = in.readString();
        openTime = in.readString();
        closeTime = in.readString();
        phone = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        dest.writeString(msg);
        dest.writeString(shopId);
        dest.writeString(shopName);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(shopAdd);
        dest.writeString(openTime);
        dest.writeString(closeTime);
        dest.writeString(phone);
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getShopAdd() {
        return shopAdd;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public String getPhone() {
        return phone;
    }
}
