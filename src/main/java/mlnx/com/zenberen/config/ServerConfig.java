package mlnx.com.zenberen.config;

public class ServerConfig {

    /**
     * Base address for server requests, ending in a slash so paths can be appended. The system
     * property "aishare.server" sets it at run time; the fixed address is only its default.
     */
    public static String serverUrl = System.getProperty("aishare.server", "http://203.0.113.10:80/");
    public static boolean debug = false;

}
