/*
 * Holds name and version string constants for two SDKs as interface fields.
 */
package com.amazon.identity.auth.map.device.utils;

public interface MAPVersionInfo {
  public static final String VERSION = "3.4.1";
  public static final String VERSION_NAME = "AmazonAuthenticationSDK";

  /**
   * Versioned independently of VERSION above.
   */
  public static final String LWA_VERSION = "1.1.1";
  public static final String LWA_VERSION_NAME = "LWASDK";
}
