/*
 * Unlike Matisse, whose result comes from its own picker screen already filtered, obtainResult
 * here applies the filters and maxSelectable of the last forResult only when the result is read,
 * and shows each refusal in a toast.
 */
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.filter.Filter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Matisse (com.zhihu.matisse.Matisse): media picking through the system's content
 * picker. obtainResult returns the picked Uris that pass the filters (a refused one is shown in a
 * toast), at most maxSelectable of them; obtainPathResult returns a readable file path for each,
 * copying content that has no file of its own into the app's cache.
 */
public final class Matisse {
    private Matisse() {
    }

    public static SelectionCreator from(Fragment fragment) {
        return new SelectionCreator(fragment);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> picked = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                picked.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        SelectionCreator spec = SelectionCreator.current;
        List<Uri> result = new ArrayList<>();
        for (Uri uri : picked) {
            String cause = null;
            for (Filter filter : spec.filters) {
                if (cause == null) {
                    cause = filter.filter(spec.context, uri);
                }
            }
            if (cause != null) {
                Toast.makeText(spec.context, cause, Toast.LENGTH_SHORT).show();
            } else if (result.size() < spec.maxSelectable) {
                result.add(uri);
            }
        }
        return result;
    }

    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            String path = pathOf(SelectionCreator.current.context.getContentResolver(), uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    /**
     * Matisse reads paths from the media store. Here, content with no readable file of its own is
     * copied into cache/matisse, so the path returned may point to a copy.
     */
    private static String pathOf(ContentResolver resolver, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "picked";
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).canRead()) {
                    return cursor.getString(data);
                }
                int displayName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (displayName >= 0 && cursor.getString(displayName) != null) {
                    name = cursor.getString(displayName);
                }
            }
        }
        File copy = new File(new File(SelectionCreator.current.context.getCacheDir(), "matisse"), name);
        copy.getParentFile().mkdirs();
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
