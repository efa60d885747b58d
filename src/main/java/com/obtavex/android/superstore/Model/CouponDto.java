/*
 * Carries one coupon's details as strings, plus two local booleans that track selection and
 * usability. Each accessor is a plain read or write with no parsing, so values such as the start
 * and end times or the circulation and receive counts stay in whatever text form was set.
 */
package com.obtavex.android.superstore.Model;

public class CouponDto {

    private String active_name;
    private String coupon_name;
    private String start_time;
    private String end_time;
    private String case_type;
    private String param;
    private String coupon_id;
    private String circulation;
    private String receive;
    /**
     * Kept as a string like the other fields; nothing here interprets its value.
     */
    private String isReceive;

    /**
     * Starts false, so a newly built coupon is unselected until setSelected(true) is called.
     */
    private boolean isSelected = false;
    /**
     * Starts true, so a coupon counts as usable unless setCanUse(false) marks it otherwise.
     */
    private boolean isCanUse = true;

    public String getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    public boolean isCanUse() {
        return isCanUse;
    }

    /**
     * The parameter is named canUse rather than isCanUse, so the field can be assigned without a
     * this qualifier.
     */
    public void setCanUse(boolean canUse) {
        isCanUse = canUse;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getActive_name() {
        return active_name;
    }

    public void setActive_name(String active_name) {
        this.active_name = active_name;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCase_type() {
        return case_type;
    }

    public void setCase_type(String case_type) {
        this.case_type = case_type;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getCirculation() {
        return circulation;
    }

    public void setCirculation(String circulation) {
        this.circulation = circulation;
    }

    public String getReceive() {
        return receive;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Unlike the string fields, the selection flag is a primitive and is never null, so
     * isSelected() is safe to call on a fresh instance.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
