/*
 * Holds one shopping-cart entry as eight strings (itemId through online) plus the boolean
 * selected, and carries it across Android Parcel boundaries such as Intent extras. A Parcel stores
 * values without names, so writeToParcel and the Parcel constructor must visit the same nine
 * fields in the same order. CREATOR is the hook the framework uses to rebuild single instances and
 * arrays from a Parcel.
 */
package com.obtavex.android.superstore.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopCartDto implements Parcelable {

    private String itemId;
    private String itemName;
    private String itemPic;
    private String appSellPrice;
    private String number;
    private String stock;
    private String spec;
    private String online;
    /**
     * Starts false in the no-argument constructor and crosses a parcel as a single byte (see
     * writeToParcel).
     */
    private boolean selected;

    /**
     * Android looks up this public static field by name when unparcelling; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<ShopCartDto> CREATOR = new Creator<ShopCartDto>() {
        @Override
        public ShopCartDto createFromParcel(Parcel in) {
            return new ShopCartDto(in);
        }

        @Override
        public ShopCartDto[] newArray(int size) {
            return new ShopCartDto[size];
        }
    };

    public ShopCartDto() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added to one method but not at the
     * same position in the other shifts every later value into the wrong field.
     */
    protected ShopCartDto(Parcel in) {
        itemId = in.readString();
        itemName = in.readString();
        itemPic = in.readString();
        appSellPrice = in.readString();
        number = in.readString();
        stock = in.readString();
        spec = in.readString();
        online = in.readString();
        // Any non-zero byte counts as true; writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(itemName);
        dest.writeString(itemPic);
        dest.writeString(appSellPrice);
        dest.writeString(number);
        dest.writeString(stock);
        dest.writeString(spec);
        dest.writeString(online);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemPic() {
        return itemPic;
    }

    public String getAppSellPrice() {
        return appSellPrice;
    }

    public String getNumber() {
        return number;
    }

    public String getStock() {
        return stock;
    }

    public String getSpec() {
        return spec;
    }

    public String getOnline() {
        return online;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPic(String itemPic) {
        this.itemPic = itemPic;
    }

    public void setAppSellPrice(String appSellPrice) {
        this.appSellPrice = appSellPrice;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
