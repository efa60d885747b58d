/*
 * Holds one order tracking entry: a log text and its operation time, both kept as strings with
 * plain accessors.
 */
package com.obtavex.android.superstore.Model;

public class OrderTrackDto {
    private String log;
    private String op_time;

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getOp_time() {
        return op_time;
    }

    public void setOp_time(String op_time) {
        this.op_time = op_time;
    }
}
