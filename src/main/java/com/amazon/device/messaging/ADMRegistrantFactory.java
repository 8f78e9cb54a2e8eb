/*
 * Builds ADMRegistrant objects from the five values the caller passes in and keeps no state of its
 * own.
 */
package com.amazon.device.messaging;

public final class ADMRegistrantFactory {
  public ADMRegistrant create(String directedId, String packageName, String signature,
      long firstInstallTime, ApiFlavor apiFlavor) {
    return new ADMRegistrant(directedId, packageName, signature, firstInstallTime,
        apiFlavor);
  }
}
