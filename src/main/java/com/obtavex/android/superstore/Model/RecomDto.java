/*
 * Describes one recommendation module: its type, its module name, an advertisement's title,
 * picture and link, and a list of items. All values are strings read through getters.
 */
package com.obtavex.android.superstore.Model;

import java.util.List;

public class RecomDto {

    private String type;
    private String moduleName;
    private String adverTitle;
    private String adverPic;
    private String adverLink;
    private List<ItemsBean> items;

    public String getType() {
        return type;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getAdverTitle() {
        return adverTitle;
    }

    public String getAdverPic() {
        return adverPic;
    }

    public String getAdverLink() {
        return adverLink;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Has the same fields as GoodSndClassfyItemDto.ItemsBean but is a separate type, so one cannot
     * be assigned to the other.
     */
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
