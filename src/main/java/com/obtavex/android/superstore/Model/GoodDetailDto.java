/*
 * Holds one item's details together with result and msg fields, all as strings, so price and stock
 * need parsing before any arithmetic. collection is the only field with a setter, which lets
 * callers change it after the object is filled.
 */
package com.obtavex.android.superstore.Model;

public class GoodDetailDto {

    private String result;
    private String msg;
    private String itemId;
    private String itemName;
    private String itemPic;
    private String appSellPrice;
    private String stock;
    private String spec;
    private String collection;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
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

    public String getStock() {
        return stock;
    }

    public String getSpec() {
        return spec;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }
}
