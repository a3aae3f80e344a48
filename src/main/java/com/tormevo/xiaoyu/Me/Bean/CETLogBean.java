/*
 * Fixed log entry of five Strings set once by the constructor. date and status are text too, so
 * callers must parse or compare them as strings, and null is stored as given.
 */
package com.tormevo.xiaoyu.Me.Bean;

public class CETLogBean {
    private String remark;
    private String date;
    private String cet;
    private String type;
    private String status;

    public CETLogBean(String remark, String date, String cet, String type, String status) {
        this.remark = remark;
        this.date = date;
        this.cet = cet;
        this.type = type;
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getCet() {
        return cet;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
