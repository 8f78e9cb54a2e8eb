/*
 * Stand-in for the crash reporter's token source interface (outside code, not served by any registry).
 */
package com.amazon.device.utils;

public interface OAuthHelper {
    String getAccessToken();
}
