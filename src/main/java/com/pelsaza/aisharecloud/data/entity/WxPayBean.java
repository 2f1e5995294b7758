/*
 * Holds the fields of a payment request as strings. The JSON key "package" is a Java keyword, so
 * the field is named packageX, and the JSONField annotation maps it to that key when fastjson
 * reads or writes the object. The accessors keep the packageX name.
 */
package com.pelsaza.aisharecloud.data.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The arguments of a WeChat payment request.
 */
public class WxPayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    @JSONField(name = "package")
    private String packageX;
    private String noncestr;
    /**
     * Stored as a string, so it is passed on exactly as received, with no numeric conversion.
     */
    private String timestamp;
    /**
     * Kept as received; nothing here computes or checks it.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
