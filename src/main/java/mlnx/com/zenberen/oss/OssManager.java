package mlnx.com.zenberen.oss;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.zenberen.base.AppContext;

/**
 * The object storage client. Endpoint, bucket and credentials are settings read as the system
 * properties oss.endpoint, oss.bucket, oss.accessKeyId and oss.accessKeySecret; the values here
 * are only their defaults.
 */
public class OssManager {

    private static OssManager instance;
    private OSS client;
    private String clientSettings;

    public static synchronized OssManager getInstance() {
        if (instance == null) {
            instance = new OssManager();
        }
        return instance;
    }

    /**
     * A new transfer for each caller, so stopping one download stops no other; the client is made
     * again only when the settings change.
     */
    public synchronized OssTransfer getTransfer() {
        String endpoint = System.getProperty("oss.endpoint", "https://oss-cn-hangzhou.aliyuncs.com");
        String keyId = System.getProperty("oss.accessKeyId", "");
        String keySecret = System.getProperty("oss.accessKeySecret", "");
        String settings = endpoint + "\n" + keyId + "\n" + keySecret;
        if (client == null || !settings.equals(clientSettings)) {
            client = new OSSClient(AppContext.getInstance(), endpoint, new OSSPlainTextAKSKCredentialProvider(keyId, keySecret));
            clientSettings = settings;
        }
        return new OssTransfer(client, System.getProperty("oss.bucket", "zenberen"));
    }
}
