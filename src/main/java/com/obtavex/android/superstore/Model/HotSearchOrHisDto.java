/*
 * Wraps one item name fixed at construction; there is no setter to change it.
 */
package com.obtavex.android.superstore.Model;

public class HotSearchOrHisDto {

    private String itemName;

    public HotSearchOrHisDto(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }
}
