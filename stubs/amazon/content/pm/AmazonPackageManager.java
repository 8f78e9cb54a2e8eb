/*
 * Stand-in for the device maker's package manager (platform code, not served by any registry). On
 * the maker's devices the package manager of a context is one of these; on stock Android it is not.
 */
package amazon.content.pm;

import android.content.pm.PackageManager;

public abstract class AmazonPackageManager extends PackageManager {
}
