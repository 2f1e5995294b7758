/*
 * Describes one uploaded file through three values, file, original_name and size, each set and
 * read without checks.
 */
package com.pelsaza.aisharecloud.data.entity;

public class UploadFile {

    private String file;
    private String original_name;
    /**
     * Held as an int, so a size above Integer.MAX_VALUE cannot be represented here.
     */
    private int size;

    public String getFile() {
        return file;
    }

    public String getOriginal_name() {
        return original_name;
    }

    public int getSize() {
        return size;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setOriginal_name(String original_name) {
        this.original_name = original_name;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
