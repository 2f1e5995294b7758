/*
 * Holds a single signature string under alipay_sign, with one getter and setter.
 */
package com.pelsaza.aisharecloud.data.entity;

public class AliSign {
    private String alipay_sign;

    public void setAlipay_sign(String alipay_sign) {
        this.alipay_sign = alipay_sign;
    }

    public String getAlipay_sign() {
        return this.alipay_sign;
    }
}
