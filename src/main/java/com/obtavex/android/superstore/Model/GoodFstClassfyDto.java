/*
 * Describes one top-level goods category as a type string, an identifier, a display name and a
 * picture reference. Each value is exposed through a plain getter and setter with no checks.
 */
package com.obtavex.android.superstore.Model;

public class GoodFstClassfyDto {

    private String type;
    private String topClassify;
    private String topClassifyName;
    /**
     * Spelled with a lowercase c, and getTopclassifyPic and setTopclassifyPic keep that spelling,
     * unlike the other topClassify members.
     */
    private String topclassifyPic;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTopClassify() {
        return topClassify;
    }

    public void setTopClassify(String topClassify) {
        this.topClassify = topClassify;
    }

    public String getTopClassifyName() {
        return topClassifyName;
    }

    public void setTopClassifyName(String topClassifyName) {
        this.topClassifyName = topClassifyName;
    }

    public String getTopclassifyPic() {
        return topclassifyPic;
    }

    public void setTopclassifyPic(String topclassifyPic) {
        this.topclassifyPic = topclassifyPic;
    }
}
