package com.amazon.device.messaging.push;

import android.telephony.TelephonyManager;

import com.DraroRa.TPH.CommunicationInterface;
import com.google.inject.Inject;
import com.amazon.dcp.settings.SettingInteger;

/**
 * Default communication interface based on Cellular data.
 */
final class WANCommunicationInterface implements CommunicationInterface {
    private static final SettingInteger HELLO_PERIOD = new SettingInteger("hello_period_on_wan_sec",
                                                                  150); // 2.5 minutes

    // WAN communication not support MAC address.
    private static final byte[]         MAC          = new byte[6];

    private short                       mMCC;
    private short                       mMNC;

    @Inject
    private WANCommunicationInterface() {
    }

    /**
     * Performs initialization of the class.
     * 
     * @param tel network operator provider to use for parameters detection.
     * @throws TPHException on environment problems, for example if no cellular data available.
     */
    @Inject
    private void setTelephonyManager(TelephonyManager tel) throws TPHException {
        final String networkOperator = tel.getNetworkOperator();

        /**
         * Network operator is expected to have 3 digits for MCC followed by the MNC digits.
         * If the digits cannot be parsed then MCC and MNC are set to 0.
         */
        if (networkOperator != null && networkOperator.length() > 3) {
            try {
                mMCC = Short.parseShort(networkOperator.substring(0, 3));
                mMNC = Short.parseShort(networkOperator.substring(3));
            } catch (final NumberFormatException e) {
                mMCC = 0;
                mMNC = 0;
            }
        }

        if (mMCC == 0 && mMNC == 0) {
            /**
             * MCC and MNC of 0 means operator is unknown.
             */
            final String errorMessage = String.format(
                    "Failed to parse telephony network operator: <%s>", networkOperator);
            throw new TPHException("WAN communication interface initialization",
                    "environment_problem", errorMessage);
        }
    }

    @Override
    public short getInterfaceType() {
        return 0;
    }

    @Override
    public short getMCC() {
        return mMCC;
    }

    @Override
    public short getMNC() {
        return mMNC;
    }

    @Override
    public byte[] getMAC() {
        return MAC;
    }

    @Override
    public int getHelloMessagePeriodSec() {
        return HELLO_PERIOD.getValue();
    }
}
