package mlnx.com.zenberen.config;

public class ServerConfig {

    /**
     * Base address for server requests, ending in a slash so paths can be appended.
     */
    public static String serverUrl = "http://203.0.113.10:80/";
    public static boolean debug = false;

}
