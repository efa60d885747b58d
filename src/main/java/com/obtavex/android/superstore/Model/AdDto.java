/*
 * Holds one advertisement's title, picture and link as plain strings, each with a getter and
 * setter. There is no logic or validation, so each field stays null until it is set.
 */
package com.obtavex.android.superstore.Model;

public class AdDto {

    private String adverTitle;
    private String adverPic;
    private String adverLink;

    public String getAdverTitle() {
        return adverTitle;
    }

    public void setAdverTitle(String adverTitle) {
        this.adverTitle = adverTitle;
    }

    public String getAdverPic() {
        return adverPic;
    }

    public void setAdverPic(String adverPic) {
        this.adverPic = adverPic;
    }

    public String getAdverLink() {
        return adverLink;
    }

    public void setAdverLink(String adverLink) {
        this.adverLink = adverLink;
    }
}
