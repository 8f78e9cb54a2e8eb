/*
 * Describes the WiFi link to TPH: a fixed interface type of 1, zero MCC and MNC, MAC bytes taken
 * from the device radio ID at injection time, and a hello period read from a setting.
 */
package com.amazon.device.messaging.push;

import com.amazon.dcp.kcpsdk.common.TPHParameterHelpers;
import com.DraroRa.TPH.CommunicationInterface;
import com.google.inject.Inject;
import com.amazon.dcp.framework.DeviceInfo;
import com.amazon.dcp.settings.SettingInteger;

/**
 * Implementation of the communication interface for TPH over Wifi.
 */
final class WifiCommunicationInterface implements CommunicationInterface {
    /**
     * Read on every getHelloMessagePeriodSec call, so a changed setting applies on the next call;
     * default is 25 seconds.
     */
    private static final SettingInteger HELLO_PERIOD = new SettingInteger(
            "hello_period_on_wifi_sec", 25 );

    private byte[] mMAC = null;

    @Inject
    private WifiCommunicationInterface() {}

    /**
     * Runs as an injected method after construction, so mMAC stays null until it completes; an
     * empty MAC conversion aborts with TPHException.
     */
    @Inject
    public void setDeviceInfo(final DeviceInfo deviceInfo) throws TPHException {
        mMAC = TPHParameterHelpers.convertMacAddressStringToBytes( deviceInfo.getRadioId());
        if (mMAC.length == 0) {
            throw new TPHException("Communication Interface initialization", "environment", "Failed to obtain WiFi MAC");
        }
    }

    @Override
    public short getInterfaceType() {
        // WiFi interface type
        return 1;
    }

    @Override
    public short getMCC() {
        return 0;
    }

    @Override
    public short getMNC() {
        return 0;
    }

    @Override
    public byte[] getMAC() {
        return mMAC;
    }

    @Override
    public int getHelloMessagePeriodSec() {
        return HELLO_PERIOD.getValue();
    }

}
