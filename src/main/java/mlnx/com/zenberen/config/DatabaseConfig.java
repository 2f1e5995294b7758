/*
 * Holds the fixed version number and name of the local database.
 */
package mlnx.com.zenberen.config;

public class DatabaseConfig {
    public static final int databaseVersion = 1;
    public static final String databaseName = "SampleUtilsDownLoadDB";
}
