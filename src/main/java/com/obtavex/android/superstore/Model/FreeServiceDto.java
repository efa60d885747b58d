/*
 * Holds an item's id, name, stock and term, all as strings with getters only; stock is text, not a
 * number.
 */
package com.obtavex.android.superstore.Model;

public class FreeServiceDto {

    private String itemId;
    private String itemName;
    private String stock;
    private String term;

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getStock() {
        return stock;
    }

    public String getTerm() {
        return term;
    }
}
