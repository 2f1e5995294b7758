package mlnx.com.zenberen.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Files in one directory, each named by its key. A write goes to a temporary file of its own and
 * becomes the key's file only on commit.
 */
public class DiskCache {

    private final File directory;

    public DiskCache(File directory) {
        this.directory = directory;
    }

    /** The stored entry of this key, or null. */
    public Entry get(String key) {
        File file = new File(directory, key);
        return file.isFile() ? new Entry(file) : null;
    }

    public Editor edit(String key) throws IOException {
        directory.mkdirs();
        return new Editor(new File(directory, key), File.createTempFile(key, ".tmp", directory));
    }

    public static class Entry {
        public final File file;

        Entry(File file) {
            this.file = file;
        }
    }

    public static class Editor {
        private final File file;
        private final File temp;
        private OutputStream out;

        Editor(File file, File temp) {
            this.file = file;
            this.temp = temp;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            out = new FileOutputStream(temp);
            return out;
        }

        public void commit() throws IOException {
            out.close();
            if (!temp.renameTo(file)) {
                temp.delete();
                throw new IOException("Cannot write " + file);
            }
        }

        public void abort() throws IOException {
            if (out != null) {
                out.close();
            }
            temp.delete();
        }
    }
}
