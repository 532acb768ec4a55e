/*
 * Runs code behind Android runtime permissions. When everything is already granted, granted runs
 * right away, on the calling thread; an empty permission list counts as all granted. Otherwise the
 * method registers a one-off callback with the activity's ActivityResultRegistry under a fresh
 * key, launches the system request, and removes the callback when the result comes in.
 */
package com.velridex.client.utils;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 运行时权限申请
 */
public class PermissionHelper {
    private static final AtomicInteger REQUEST_SEQ = new AtomicInteger();

    /**
     * 权限都已授予时立即执行 granted；否则向用户申请，全部同意执行 granted，否则执行 denied
     */
    public static void runOnPermissionGranted(FragmentActivity activity, Runnable granted, Runnable denied, String... permissions) {
        if (allGranted(activity, permissions)) {
            granted.run();
            return;
        }
        // Each call gets its own key from the atomic counter, so overlapping requests do not
        // replace each other's callbacks.
        String key = "PermissionHelper#" + REQUEST_SEQ.incrementAndGet();
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Registering on the registry directly, with no lifecycle owner, allows this call after
        // onCreate, but the callback must then remove itself.
        launcher[0] = activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    // Unregistering first frees the registry entry whatever the outcome.
                    launcher[0].unregister();
                    // An empty result, as from a cancelled request, counts as denied; {CAMERA:
                    // true, RECORD_AUDIO: false} also runs denied.
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        granted.run();
                    } else {
                        denied.run();
                    }
                });
        launcher[0].launch(permissions);
    }

    private static boolean allGranted(FragmentActivity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
