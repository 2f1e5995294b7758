package com.pelsaza.aisharecloud.data;

import java.util.List;

/**
 * The envelope of every answer: ret is HttpConfig.successCode on success, msg a readable message,
 * data always a list.
 */
public class YqFilmApiResponse<T> {
    private String ret;
    private String msg;
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getRet() {
        return ret;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }
}
