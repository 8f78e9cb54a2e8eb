/*
 * Stand-in for the device's metrics client (outside code, not served by any registry). Events
 * are written to the log instead of being uploaded.
 */
package com.amazon.minerva.client.common.api;

public enum Predefined {
    OTA_GROUP_NAME, MARKETPLACE_ID, TIME_ZONE, BUILD_TYPE, DEVICE_LANGUAGE, PLATFORM,
    COUNTRY_OF_RESIDENCE, MODEL, SOFTWARE_VERSION, DEVICE_TYPE
}
