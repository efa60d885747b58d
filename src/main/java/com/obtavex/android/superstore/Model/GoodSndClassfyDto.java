/*
 * Holds one second-level goods category as an identifier and a display name, each with a plain
 * getter and setter. Both stay null until they are set.
 */
package com.obtavex.android.superstore.Model;

public class GoodSndClassfyDto {

    private String secondClassify;
    private String secondClassifyName;

    public String getSecondClassify() {
        return secondClassify;
    }

    public void setSecondClassify(String secondClassify) {
        this.secondClassify = secondClassify;
    }

    public String getSecondClassifyName() {
        return secondClassifyName;
    }

    public void setSecondClassifyName(String secondClassifyName) {
        this.secondClassifyName = secondClassifyName;
    }
}
