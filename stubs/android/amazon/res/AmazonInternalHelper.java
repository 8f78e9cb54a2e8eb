/*
 * Stand-in for the device maker's platform helper (platform code, not served by any registry): the
 * hidden platform values that the maker's devices expose to system apps.
 */
package android.amazon.res;

public final class AmazonInternalHelper {
    private AmazonInternalHelper() {
    }

    public static final class UserHandle {
        /**
         * The device owner, the first Android user.
         */
        public static final android.os.UserHandle OWNER = android.os.UserHandle.of(0);

        private UserHandle() {
        }
    }
}
