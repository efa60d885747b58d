/*
 * Groups items under a brand name; getItems returns the list as stored, which is null if it was
 * never filled. Each ItemsBean holds an item's id, name, picture and price as strings, read
 * through getters only.
 */
package com.obtavex.android.superstore.Model;

import java.util.List;

public class GoodSndClassfyItemDto {

    private String brandName;
    private List<ItemsBean> items;

    public String getBrandName() {
        return brandName;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

        private String itemId;
        private String itemName;
        private String itemPic;
        private String appSellPrice;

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
    }
}
