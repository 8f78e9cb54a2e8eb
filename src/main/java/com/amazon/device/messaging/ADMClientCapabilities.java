/*
 * Decides which extra fields a delivered message carries, from the target app's API flavor and the
 * client version in its manifest meta-data. Factory looks up the package with its meta-data, and
 * the resulting object is immutable.
 */
package com.amazon.device.messaging;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.inject.Inject;

public class ADMClientCapabilities
{
  public static class Factory
  {
    private final PackageManager mPackageManager;

    @Inject
    public Factory(final PackageManager packageManager)
    {
      mPackageManager = packageManager;
    }

    public ADMClientCapabilities create(
        final ApiFlavor apiFlavor,
        final String packageName)
        throws PackageManager.NameNotFoundException
    {
      // Throws NameNotFoundException when the package isn't installed, and the caller turns that
      // into a delivery failure.
      final ApplicationInfo applicationInfo =
        mPackageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

      // Default client version is 1 if the meta-data does not exist
      int version = 1;

      if(applicationInfo.metaData != null)
      {
        // getInt falls back to the current default when the key is absent; a declared value of 2
        // gives version 2.
        version = applicationInfo.metaData.getInt("amazon.device.messaging.client.version", version);
      }

      return new ADMClientCapabilities(apiFlavor, version);
    }
  }

  private final ApiFlavor mFlavor;
  private final int mVersion;

  protected ADMClientCapabilities(
      final ApiFlavor apiFlavor,
      final int version)
  {
    mFlavor = apiFlavor;
    mVersion = version;
  }

  public ApiFlavor getFlavor()
  {
    return mFlavor;
  }

  public boolean shouldDeliverDeleteMessage()
  {
    // GCM clients always qualify, and ADM clients qualify only from version 2; for example, ADM
    // version 1 gives false.
    return mFlavor == ApiFlavor.GCM ||
      (mFlavor == ApiFlavor.ADM && mVersion >= 2);
  }

  public boolean shouldMessageContainCollapseKey()
  {
    return mFlavor == ApiFlavor.GCM ||
      (mFlavor == ApiFlavor.ADM && mVersion >= 2);
  }

  public boolean shouldMessageContainFrom()
  {
    return mFlavor == ApiFlavor.GCM ||
      (mFlavor == ApiFlavor.ADM && mVersion >= 2);
  }

  public boolean shouldMessageContainMd5()
  {
    // The opposite of the three checks above for ADM: version 1 gets the md5 but no from or
    // collapse key. Versions 0 and below get none of these fields.
    return mFlavor == ApiFlavor.ADM && mVersion == 1;
  }
}
