package com.amazon.dcp.framework;

import android.os.Process;
import android.os.UserHandle;

/**
 * Android user helpers that the public SDK hides.
 */
public class UserHandleExtensions {
    /**
     * The number of uids each Android user owns.
     */
    private static final int PER_USER_RANGE = 100000;

    public static UserHandle getUserHandle(int userId) {
        return UserHandle.of(userId);
    }

    /**
     * @return the id of the Android user this process runs as.
     */
    public static int myUserId() {
        return Process.myUid() / PER_USER_RANGE;
    }
}
