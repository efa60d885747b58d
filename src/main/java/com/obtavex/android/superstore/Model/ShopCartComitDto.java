/*
 * Carries a cart submission response and makes it Parcelable so it can be put into an Intent or
 * Bundle. The response holds a result, a message, a nullable time value, two scheduling integers
 * and a delivery list. The Parcel constructor and writeToParcel must handle the fields in the same
 * order: two strings, a boxed Long, two ints, then the string list.
 */
package com.obtavex.android.superstore.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShopCartComitDto implements Parcelable {

    /**
     * Parcel unmarshalling looks up this static CREATOR. createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an array of the given size.
     */
    public static final Creator<ShopCartComitDto> CREATOR = new Creator<ShopCartComitDto>() {
        @Override
        public ShopCartComitDto createFromParcel(Parcel in) {
            return new ShopCartComitDto(in);
        }

        @Override
        public ShopCartComitDto[] newArray(int size) {
            return new ShopCartComitDto[size];
        }
    };
    private String result;
    private String msg;
    private Long now_time;
    /**
     * With the no-arg constructor, both schedule fields default to 0 and the list to an empty
     * ArrayList; the Parcel constructor overwrites all of them.
     */
    private int schedule_interval = 0;
    private int schedule_length = 0;
    private List<String> delivery = new ArrayList<>();

    public ShopCartComitDto() {
    }

    protected ShopCartComitDto(Parcel in) {
        result = in.readString();
        msg = in.readString();
        // readValue pairs with writeValue below, which records a type tag, so a null now_time
        // comes back as null instead of breaking an unboxing read.
        now_time = (Long) in.readValue(Long.class.getClassLoader());
        schedule_interval = in.readInt();
        schedule_length = in.readInt();
        // createStringArrayList returns a new list, or null if a null list was written, so
        // delivery can be null after unparcelling even though it defaults to empty.
        delivery = in.createStringArrayList();
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Long getNow_time() {
        return now_time;
    }

    public void setNow_time(Long now_time) {
        this.now_time = now_time;
    }

    public int getSchedule_interval() {
        return schedule_interval;
    }

    public void setSchedule_interval(int schedule_interval) {
        this.schedule_interval = schedule_interval;
    }

    public int getSchedule_length() {
        return schedule_length;
    }

    public void setSchedule_length(int schedule_length) {
        this.schedule_length = schedule_length;
    }

    public List<String> getDelivery() {
        return delivery;
    }

    public void setDelivery(List<String> delivery) {
        this.delivery = delivery;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        dest.writeString(msg);
        // writeValue is used instead of writeLong so that the boxed Long may be null.
        dest.writeValue(now_time);
        dest.writeInt(schedule_interval);
        dest.writeInt(schedule_length);
        dest.writeStringList(delivery);
    }
}
