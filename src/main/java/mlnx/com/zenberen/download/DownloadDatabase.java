package mlnx.com.zenberen.download;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import mlnx.com.zenberen.config.DatabaseConfig;

/**
 * The download database named in DatabaseConfig with its FileInfo table (the definition DBFlow's
 * annotation processor would generate); FileInfoDao registers it through Holder.
 */
public final class DownloadDatabase extends DatabaseDefinition {

    public DownloadDatabase(DatabaseHolder holder) {
        addModelAdapter(new FileInfoAdapter(this), holder);
    }

    @Override
    public String getDatabaseName() {
        return DatabaseConfig.databaseName;
    }

    @Override
    public int getDatabaseVersion() {
        return DatabaseConfig.databaseVersion;
    }

    public static final class Holder extends DatabaseHolder {
        public Holder() {
            new DownloadDatabase(this);
        }
    }
}
