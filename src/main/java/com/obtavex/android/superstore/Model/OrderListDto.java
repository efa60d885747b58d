/*
 * Describes one order: its ids, shop name, status, pay type and amount due, all as strings, plus a
 * list of item lines that is null if it was never filled.
 */
package com.obtavex.android.superstore.Model;

import java.util.List;

public class OrderListDto {

    private String orderId;
    private String shopId;
    private String shopName;
    private String orderStatus;
    private String payType;
    private String shouldMoney;
    private List<ItemsDataBean> itemsData;

    public String getOrderId() {
        return orderId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayType() {
        return payType;
    }

    public String getShouldMoney() {
        return shouldMoney;
    }

    public List<ItemsDataBean> getItemsData() {
        return itemsData;
    }

    /**
     * One line of an order: the item's id, name, picture and price, with number and online also
     * held as strings, so a count read from number needs parsing first.
     */
    public static class ItemsDataBean {

        private String itemId;
        private String itemName;
        private String itemPic;
        private String appSellPrice;
        private String number;
        private String online;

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

        public String getOnline() {
            return online;
        }
    }
}
