/*
 * Wraps another string callback so that a successful response body is AES-decrypted before it is
 * handed on, while errors pass straight through unchanged. CircleRemoteDataSource places it
 * between the HTTP client and its own JSON-parsing callback.
 */
package com.pelsaza.aisharecloud.data;

import com.pelsaza.aisharecloud.app.AiShareApplication;
import com.pelsaza.aisharecloud.util.AesCrypto;
import com.pelsaza.aisharecloud.util.KeyUtils;

import mlnx.com.zenberen.http.callback.HttpCallbacks;

/**
 * 解密响应内容后再交给原回调；解密失败时原样返回
 */
public class AesDecodeCallBack extends HttpCallbacks.Callback<String> {

    private HttpCallbacks.Callback<String> commonCallback;

    public AesDecodeCallBack(HttpCallbacks.Callback<String> commonCallback) {
        this.commonCallback = commonCallback;
    }

    @Override
    public void onError(Throwable throwable, String code, String msg) {
        commonCallback.onError(throwable, code, msg);
    }

    @Override
    public void onSuccess(String s) {
        // The key is rebuilt for every response from the application's key seed. If key generation
        // or decryption throws, the undecrypted body is forwarded instead, so a plaintext reply
        // still reaches the wrapped callback.
        try {
            String key = KeyUtils.generateKey(AiShareApplication.getInstance().getKeySeed());
            String responseData = AesCrypto.getInstance().decrypt(s, key);
            commonCallback.onSuccess(responseData);
        } catch (Exception e) {
            commonCallback.onSuccess(s);
            e.printStackTrace();
        }
    }
}
