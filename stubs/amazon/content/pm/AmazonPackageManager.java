/*
 * Stand-in for the device maker's package manager (platform code, not served by any registry). On
 * the maker's devices the package manager of a context is one of these: the platform's own package
 * manager, under the maker's type. Stock Android hands out its plain one, so a host that runs this
 * code makes this one in its place (see the README).
 */
package amazon.content.pm;

import android.app.ApplicationPackageManager;
import android.content.Context;
import android.content.pm.IPackageManager;

import java.lang.reflect.Field;

public class AmazonPackageManager extends ApplicationPackageManager {
    /** contextImpl is the platform's context implementation that owns this package manager. */
    public AmazonPackageManager(Context contextImpl, IPackageManager packageManager) {
        // The platform's type of the context is not public, so it is set after the constructor.
        super(null, packageManager);
        try {
            Field context = ApplicationPackageManager.class.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(this, contextImpl);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
