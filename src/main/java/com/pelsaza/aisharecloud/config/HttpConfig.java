package com.pelsaza.aisharecloud.config;

import com.pelsaza.aisharecloud.app.AiShareApplication;

import java.util.HashMap;
import java.util.Map;

import mlnx.com.zenberen.config.ServerConfig;
import mlnx.com.zenberen.http.client.HttpClient;

/**
 * The app's one http client and the answer code of a successful call.
 */
public class HttpConfig {

    /**
     * The "ret" of a successful answer; the server uses the same value.
     */
    public static String successCode = "200";

    /**
     * Calls ServerConfig.serverUrl and sends who is calling with every call: the signed-in uid and
     * token (empty before sign-in) and this device's id.
     */
    public static HttpClient httpClient = new HttpClient(ServerConfig.serverUrl, new HttpClient.HeaderSupplier() {
        @Override
        public Map<String, String> headers() {
            Map<String, String> headers = new HashMap<>();
            headers.put("uid", UserPrefs.getAccount());
            headers.put("token", UserPrefs.getToken());
            headers.put("deviceid", AiShareApplication.getInstance().getAppDeviceId());
            return headers;
        }
    });
}
