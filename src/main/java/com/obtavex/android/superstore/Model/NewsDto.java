/*
 * Holds a news entry's title, send time and synopsis as strings; send_time is text, not a parsed
 * date.
 */
package com.obtavex.android.superstore.Model;

public class NewsDto {

    private String title;
    private String send_time;
    private String synopsis;

    public String getTitle() {
        return title;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getSynopsis() {
        return synopsis;
    }
}
