/*
 * Checks a list of runtime permissions and asks the user only for those not yet granted, using a
 * lazily created shared instance.
 */
package com.zalleren;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class AndroidPermissionHelp {
    /**
     * The request code the activity receives in its permission-result callback.
     */
    private static final int REQUEST_CODE = 1001;
    private static AndroidPermissionHelp instance;

    /**
     * Created on first call, with no locking.
     */
    public static AndroidPermissionHelp getInstance() {
        if (instance == null) {
            instance = new AndroidPermissionHelp();
        }
        return instance;
    }

    /**
     * True when every permission is granted; otherwise the missing ones are requested and the
     * answer is false.
     */
    public boolean requestPermisson(Activity activity, String[] permissions) {
        // Only the missing permissions are requested. For example, with three permissions of which
        // one is denied, the system dialog asks for that one alone.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // An empty input array also returns true, with no request made.
        if (missing.isEmpty()) {
            return true;
        }
        // The user's answer comes later through the activity's callback; this call returns false
        // at once.
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }
}
