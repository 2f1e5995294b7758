package ext.storage.core.api;

import android.content.Context;

import java.io.File;

/**
 * The storage service the app creates a client of at start; the client keeps the app's files
 * folder.
 */
public class StorageService {
    public static Client create(Context context) {
        return new Client(context.getFilesDir());
    }

    public static class Client {
        private final File dir;

        Client(File dir) {
            this.dir = dir;
        }
    }
}
