/*
 * Wraps a UserHandle so wrappers compare and hash by the handle they hold. A wrapper can also be
 * compared directly with a bare UserHandle.
 */
package com.amazon.dcp.framework;

import android.os.UserHandle;

public class UserHandleWrapper {
    private final UserHandle mUserHandle;

    public UserHandleWrapper(UserHandle userHandle) {
        mUserHandle = userHandle;
    }

    public UserHandle getUserHandle() {
        return mUserHandle;
    }

    @Override
    public int hashCode() {
        // A null handle hashes to 0. Multiplying by 31 keeps equal handles hashing equal.
        return (mUserHandle != null ? mUserHandle.hashCode() : 0) * 31;
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = false;
        if (other == null) {
            return false;
        }

        // isAssignableFrom also admits subclasses of the wrapper.
        if (!UserHandleWrapper.class.isAssignableFrom(other.getClass())) {
            return false;
        }
        final UserHandleWrapper otherUserHandleWrapper = (UserHandleWrapper) other;

        if (this.getUserHandle().equals(otherUserHandleWrapper.getUserHandle())) {
            equal = true;
        }

        return equal;
    }

    /**
     * This is an overload, not an override, so it runs only when the argument's static type is
     * UserHandle. Given a UserHandle, equals(Object) returns false.
     */
    public boolean equals(UserHandle other) {
        boolean equal = false;
        if (other == null) {
            return false;
        }

        if (this.getUserHandle().equals(other)) {
            equal = true;
        }

        return equal;
    }
}
