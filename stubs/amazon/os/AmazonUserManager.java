/*
 * Stand-in for the device maker's user manager (platform code, not served by any registry). On the
 * maker's devices the "user" system service is one of these: the platform's own user manager,
 * under the maker's type. Stock Android hands out its plain one, so a host that runs this code
 * makes this one in its place (see the README).
 */
package amazon.os;

import android.content.Context;
import android.os.IUserManager;
import android.os.UserManager;

public class AmazonUserManager extends UserManager {
    public AmazonUserManager(Context context, IUserManager service) {
        super(context, service);
    }

    /** Profiles are the users of the device; this device supports several when Android does. */
    public boolean supportsMultipleProfiles() {
        return supportsMultipleUsers();
    }
}
