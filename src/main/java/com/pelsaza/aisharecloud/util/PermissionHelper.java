/*
 * When a permission is missing, a one-off launcher is registered in the activity's
 * ActivityResultRegistry under a new key and launched at once. The launcher unregisters itself
 * when the answer arrives, so every call leaves nothing registered behind.
 */
package com.pelsaza.aisharecloud.util;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.Map;

/**
 * Runtime permissions: reports onGranted at once when every permission is already held, otherwise
 * asks the user and reports onGranted only if all of them were granted, else onDenied.
 */
public class PermissionHelper {
    /**
     * Shared by all activities and never reset, this counter gives each request a distinct
     * registry key. Two requests in flight therefore don't replace each other's callback.
     */
    private static int requestCount;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static void requestPermissions(ComponentActivity activity, final PermissionCallback callback, String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        // If permissions is empty, the loop never runs and onGranted fires at once.
        if (allGranted) {
            callback.onGranted();
            return;
        }
        // The launcher is held in a one-element array because the anonymous callback can only
        // capture effectively final variables, and the launcher is assigned after the callback is
        // built.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("PermissionHelper" + (requestCount++),
                new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        // An empty result, as when the request is cancelled, counts as a denial.
                        // So does any single refusal.
                        if (!result.isEmpty() && !result.containsValue(false)) {
                            callback.onGranted();
                        } else {
                            callback.onDenied();
                        }
                    }
                });
        launcher[0].launch(permissions);
    }
}
