/*
 * Holds two payment strings, one under alipay and one under weixin, each with a getter and setter.
 */
package com.pelsaza.aisharecloud.data.entity;

public class PayBean {
    private String alipay;

    private String weixin;

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAlipay() {
        return this.alipay;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getWeixin() {
        return this.weixin;
    }

}
