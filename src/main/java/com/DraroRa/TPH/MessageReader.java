package com.DraroRa.TPH;

import com.amazon.dcp.kcpsdk.common.Log;

/**
 * Parses server -> client packets
 */
public class MessageReader {

    //=================================================================================================================
    // Constructor
    //=================================================================================================================

    /**
     * Constructor for creating message reader
     *
     * @param packetBuffer raw client or server packet
     * @param packetLength packet length
     */
    public MessageReader(final byte[] packetBuffer, final long packetLength) {
        mParser = new PacketParser(packetBuffer, packetLength);
        mError = MessageReaderError.MessageReaderErrorEmptyBuffer;
    }

    //=================================================================================================================
    // Public
    //=================================================================================================================

    /**
     * Executes actual parsing of the provided buffer. Once this method is called, message reader can either provide
     * message with getMessageType() or error with getMessageReaderError()
     */
    public void read() {
        // read protocol info
        mProtocolMajor = mParser.readUInt8();
        mProtocolMinor = mParser.readUInt8();
        // read packet type
        mPacketType = mParser.readUInt8();
        // read flags
        mFlags = mParser.readUInt8();
        // read encrypted block length
        mEncryptedBlockLength = (int) mParser.readUInt16();
        mParser.readUInt16();
        // store encrypted block
        mEncryptedBlock = mParser.readByteArray(mEncryptedBlockLength);

        // check status
        if (!mParser.hasError()) {
            mError = MessageReaderError.MessageReaderErrorNone;
        }
    }

    /**
     * Returns message reader encountered error
     *
     * @return status
     */
    public MessageReaderError getMessageReaderError() {
        return mError;
    }

    /**
     * Returns message type that this reader was able to successfully process
     *
     * @return message type
     */
    public PhoneHomeMessageType getMessageType() {
        PhoneHomeMessageType retval;

        switch (mPacketType) {
            case TPH_PACKET_PH:
                retval = PhoneHomeMessageType.PhoneHomeMessageTypePhoneHome;
                break;
            case TPH_PACKET_G:
                retval = PhoneHomeMessageType.PhoneHomeMessageTypeGoto;
                break;
            default:
                retval = PhoneHomeMessageType.PhoneHomeMessageTypeNone;
                break;
        }
        return retval;
    }


    /**
     * Returns goto message. If decryption fails, error will be set to MessageReaderErrorDecryptionFailure
     *
     * @return goto message, null if error occurres
     */
    public GotoMessage getGotoMessage()
    {
        GotoMessage retval = null;
        if (mError == MessageReaderError.MessageReaderErrorNone && getMessageType() == PhoneHomeMessageType.PhoneHomeMessageTypeGoto) {
            // decrypt message

            byte[] dataBuffer;
            try {
                dataBuffer = RSAHelper.decryptWithPublicKey(mEncryptedBlock);
            } catch (RSAHelperException e) {
                Log.error(e.getMessage());
                mError = MessageReaderError.MessageReaderErrorDecryptionFailure;
                return null;
            }

            PacketParser parser = new PacketParser(dataBuffer, dataBuffer.length);
            // create require data pieces
            byte[] telephoneHostNet = parser.readByteArray(4);
            int port = (int) parser.readUInt16();
            short silentPeriod = (short) parser.readUInt16();
            short sessionTimeout = (short) parser.readUInt16();
            int cookieLength = (int) parser.readUInt16();
            String cookie = parser.readCharArray(cookieLength);
            // now when all required data pieces are collected, return the message
            retval = new GotoMessage(telephoneHostNet, port, sessionTimeout, silentPeriod, cookie);
        }
        return retval;
    }

    /**
     * Returns phone home message
     *
     * @return phone home message, or null
     */
    public PhoneHomeMessage getPhoneHomeMessage()
    {
        PhoneHomeMessage retval = null;

        if (mError == MessageReaderError.MessageReaderErrorNone && getMessageType() == PhoneHomeMessageType.PhoneHomeMessageTypePhoneHome) {
            // decrypt message
            byte[] dataBuffer;
            try {
                dataBuffer = RSAHelper.decryptWithPublicKey(mEncryptedBlock);
            } catch (RSAHelperException e) {
                Log.error(e.getMessage());
                mError = MessageReaderError.MessageReaderErrorDecryptionFailure;
                return null;
            }

            PacketParser parser = new PacketParser(dataBuffer, dataBuffer.length);
            // extract length info
            int deviceSerialNumberLength = (int) parser.readUInt16();
            int deviceTypeLength = (int) parser.readUInt16();
            int tagLength = (int) parser.readUInt16();
            // extract strings
            String deviceSerialNumber = parser.readCharArray(deviceSerialNumberLength);
            String deviceType = parser.readCharArray(deviceTypeLength);
            String tag = parser.readCharArray(tagLength);
            // now when all required data pieces are collected, return the message
            retval = new PhoneHomeMessage(deviceSerialNumber, deviceType, tag);
        }
        return retval;
    }

    public ServerMessage getServerMessage()
    {
        ServerMessage retval;
        switch (mPacketType) {
            case TPH_PACKET_PH: {
                retval = getPhoneHomeMessage();
                break;
            }
            case TPH_PACKET_G: {
                retval = getGotoMessage();
                break;
            }
            default:
                retval = null;
                break;
        }

        return retval;
    }

    //=================================================================================================================
    // Data
    //=================================================================================================================

    // packet type values
    private static final short TPH_PACKET_G = 71;
    private static final short TPH_PACKET_PH = 80;

    private MessageReaderError mError;
    private short mPacketType;
    private short mFlags;
    private int mEncryptedBlockLength;
    private byte[] mEncryptedBlock;
    // packet parser
    private PacketParser mParser;
    // protocol version major, minor
    private short mProtocolMajor;
    private short mProtocolMinor;
}
