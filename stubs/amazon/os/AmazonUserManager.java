/*
 * Stand-in for the device maker's user manager (platform code, not served by any registry). On the
 * maker's devices the "user" system service is one of these; on stock Android it is not.
 */
package amazon.os;

public abstract class AmazonUserManager {
    public abstract boolean supportsMultipleProfiles();
}
