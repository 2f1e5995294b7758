// Stand-in for the storage service the app creates a client of at start (not served): the client
// keeps the app's files folder.
package ext.storage.core.api;

import android.content.Context;

import java.io.File;

public class StorageService {
    public static Client create(Context context) {
        return new Client(context.getFilesDir());
    }

    public static class Client {
        private final File dir;

        Client(File dir) {
            this.dir = dir;
        }

        public File getDir() {
            return dir;
        }
    }
}
