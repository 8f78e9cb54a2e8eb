/*
 * Builds an intent with the given action, limited to one package both by setPackage and by a
 * category equal to the package name. broadcast() sends a copy through the injected
 * WakefulIntentSender, with the package's receiver permission below API 14. Factory creates
 * instances and injects the sender.
 */
package com.amazon.device.messaging;

import android.content.Intent;
import android.os.Build;

import com.google.inject.Inject;
import com.amazon.device.messaging.development.ADMManifest;
import com.amazon.roboguice.inject.ContextScopedRoboInjector;

class ADMIntentSender
{
  public static class InsecureReceiverException extends Exception
  {
    // Intentionally Left Blank
  }

  static class Factory
  {
    @Inject private ContextScopedRoboInjector mInjector;

    public ADMIntentSender createIntentSender(final String packageName, final String action)
    {
      final ADMIntentSender retval = new ADMIntentSender(packageName, action);
      mInjector.injectMembers(retval);
      return retval;
    }
  }

  @Inject private WakefulIntentSender mSender;

  private final Intent mIntent;

  /**
   * The argument order differs from the two-argument form: sender, action, package here, against
   * package, action there.
   */
  public ADMIntentSender(final WakefulIntentSender sender, final String action, final String packageName)
  {
    this(packageName, action);
    mSender = sender;
  }

  public ADMIntentSender(final String packageName, final String action)
  {
    mIntent = new Intent(action);
    mIntent.setPackage(packageName);
    mIntent.addCategory(packageName);
  }

  public Intent getIntent()
  {
    return mIntent;
  }

  public void broadcast()
  {
    // A copy is sent, so the intent returned by getIntent is never the one handed to the sender.
    final Intent toSend = new Intent(mIntent);
    mSender.sendBroadcast(toSend, getPackageSpecificPermission());
  }

  /**
   * From API 14 up this returns null and no receiver permission is passed.
   */
  private String getPackageSpecificPermission()
  {
    // Below API 14 the broadcast is restricted to the package-specific receiver permission
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH
        ? ADMManifest.getReceiverPermission(mIntent.getPackage()) : null;
  }
}
