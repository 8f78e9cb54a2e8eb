package com.DraroRa.TPH;

import com.amazon.dcp.kcpsdk.common.Log;

// MessageWriter takes a packet and creates the network packet.
// MessageWriter creates all client -> server packets
public class MessageWriter {

    //=================================================================================================================
    // Constructor
    //=================================================================================================================

    /**
     * Public constructor for creating instance of MessageWriter
     *
     * @param communicationInterface description of communication interface
     * @param packet                 packet to write
     */
    public MessageWriter(final CommunicationInterface communicationInterface, final Packet packet) {
        if (null == communicationInterface) {
            throw new IllegalArgumentException("Communication interface cannot be null");
        }

        if (null == packet) {
            throw new IllegalArgumentException("Packet cannot be null");
        }

        if (!packet.isValid()) {
            throw new IllegalArgumentException("Provided packet is invalid");
        }

        mCommunicationInterface = communicationInterface;
        mPacket = packet;
        mError = MessageWriterError.MessageWriterErrorUnknown;
        mPacketBinaryData = null;
    }

    //=================================================================================================================
    // Public
    //=================================================================================================================


    /**
     * Returns packet in network format, which is ready to be sent over the wire
     *
     * @return packet in network format
     */
    public byte[] getMessagePacketData() {
        boolean success = false;

        if (mPacketBinaryData == null) {
            switch (mPacket.getType()) {
                case PhoneHomeMessageTypeHello: {
                    success = writeHelloPacket();
                    break;
                }
                case PhoneHomeMessageTypePhoneHomeAck: {
                    success = writePhoneHomeResponsePacket(TPH_PACKET_VAL_PHA);
                    break;
                }
                case PhoneHomeMessageTypePhoneHomeNack: {
                    success = writePhoneHomeResponsePacket(TPH_PACKET_VAL_PHN);
                    break;
                }
                case PhoneHomeMessageTypeStillHere: {
                    PacketWriter packetWriter = new PacketWriter();
                    StillHereMessage packet = (StillHereMessage) mPacket;
                    writeProtocolInfo(packetWriter);
                    // write packet type
                    packetWriter.writeUInt8(TPH_PACKET_S);
                    // write flags
                    packetWriter.writeUInt8(TPH_FLAGS);
                    // write interface info and session info
                    writeInterfaceAndSessionInfo(mCommunicationInterface, packet.getSessionTimeoutSec(), packet.getSilentPeriodSec(), packetWriter);
                    packetWriter.writeUInt16((int) packet.getCookieLength());
                    packetWriter.writeCharArray(packet.getCookie(), (long) packet.getCookieLength());
                    // set packet binary data
                    mPacketBinaryData = packetWriter.getPacketString();
                    success = packetWriter.hasError() ? false : true;
                    break;
                }
                case PhoneHomeMessageTypeGoodBye: {
                    PacketWriter packetWriter = new PacketWriter();
                    GoodByeMessage packet = (GoodByeMessage) mPacket;
                    writeProtocolInfo(packetWriter);
                    packetWriter.writeUInt8(TPH_PACKET_B);
                    packetWriter.writeUInt8(TPH_FLAGS);
                    packetWriter.writeUInt16((int) packet.getCookieLength());
                    packetWriter.writeCharArray(packet.getCookie(), (long) packet.getCookieLength());
                    // set packet binary data
                    mPacketBinaryData = packetWriter.getPacketString();
                    success = !packetWriter.hasError();
                    break;
                }
                default:
                    // UNKNOWN
            }

            if (success) {
                mError = MessageWriterError.MessageWriterErrorNone;
            }
        }

        return mError != MessageWriterError.MessageWriterErrorNone ? null : mPacketBinaryData;
    }

    /**
     * Message writer error
     *
     * @return error
     */
    public MessageWriterError getMessageWriterError() {
        return mError;
    }


    //=================================================================================================================
    // Data
    //=================================================================================================================

    // protocol version
    private static final short TPH_PROTOCOL_MAJOR = 3;
    private static final short TPH_PROTOCOL_MINOR = 0;
    // packet flags
    private static final short TPH_FLAGS = 8;
    // packet type values
    private static final short TPH_PACKET_B = 66;
    private static final short TPH_PACKET_H = 72;
    private static final short TPH_PACKET_S = 83;
    private static final byte TPH_PACKET_VAL_PHA = 65;
    private static final byte TPH_PACKET_VAL_PHN = 78;

    private final CommunicationInterface mCommunicationInterface;
    private MessageWriterError mError;
    private byte[] mPacketBinaryData;
    private final Packet mPacket;

    //=================================================================================================================
    // Private
    //=================================================================================================================

    private boolean writeHelloPacket()
    {
        boolean success = false;
        PacketWriter packetWriter = new PacketWriter();
        HelloMessage helloMessage = (HelloMessage) mPacket;
        // check validity of interfaces
        if (helloMessage.isValid()) {
            PacketWriter dataWriter = new PacketWriter();
            // writes device MAC
            dataWriter.writeBytes(mCommunicationInterface.getMAC());
            // write interface and session info
            writeInterfaceAndSessionInfo(mCommunicationInterface, helloMessage.getSessionTimeoutSec(), helloMessage.getSilentPeriodSec(), dataWriter);
            // write device serial number length in uint16
            dataWriter.writeUInt16((int) helloMessage.getDeviceSerialNumberLength());
            // write device type length in uint16
            dataWriter.writeUInt16((int) helloMessage.getDeviceTypeLength());
            // write device serial number
            dataWriter.writeCharArray(helloMessage.getDeviceSerialNumber(), (long) helloMessage.getDeviceSerialNumberLength());
            // write device type
            dataWriter.writeCharArray(helloMessage.getDeviceType(), (long) helloMessage.getDeviceTypeLength());
            // after all data pieces are merged, lets encrypt the block

            byte[] dataBuffer;
            try {
                dataBuffer = RSAHelper.encryptWithPublicKey(dataWriter.getPacketString());
            } catch (RSAHelperException e) {
                mError = MessageWriterError.MessageWriterErrorUnknown;
                Log.error(e.getMessage());
                return false;
            }

            // lets write our packet
            // write protocol major, minor
            writeProtocolInfo(packetWriter);
            // write packet type
            packetWriter.writeUInt8(TPH_PACKET_H);
            // write flags
            packetWriter.writeUInt8(TPH_FLAGS);
            // write encrypted buffer length followed by a zero uint16
            packetWriter.writeUInt16(dataBuffer.length);
            packetWriter.writeUInt16(0);
            // write encrypted buffer
            packetWriter.writeBytes(dataBuffer);
            mPacketBinaryData = packetWriter.getPacketString();
            success = !packetWriter.hasError();
        }

        return success;

    }

    private void writeProtocolInfo(PacketWriter packetWriter) {
        packetWriter.writeUInt8(TPH_PROTOCOL_MAJOR);
        packetWriter.writeUInt8(TPH_PROTOCOL_MINOR);
    }


    private void writeInterfaceAndSessionInfo(CommunicationInterface communicationInterface,
                                              short sessionTimeoutSec,
                                              short silentPeriod,
                                              PacketWriter writer) {
        writer.writeUInt16(communicationInterface.getInterfaceType());
        writer.writeUInt16((int) silentPeriod);
        writer.writeUInt16((int) sessionTimeoutSec);
        writer.writeUInt16(communicationInterface.getMCC());
        writer.writeUInt16(communicationInterface.getMNC());
    }

    private boolean writePhoneHomeResponsePacket(byte packetType) {
        PacketWriter packetWriter = new PacketWriter();
        PhoneHomeResponseMessage packet = (PhoneHomeResponseMessage) mPacket;
        writeProtocolInfo(packetWriter);
        packetWriter.writeUInt8(packetType);
        packetWriter.writeUInt8(TPH_FLAGS);
        packetWriter.writeUInt16((int) packet.getCookieLength());
        packetWriter.writeUInt16((int) packet.getTagLength());
        packetWriter.writeCharArray(packet.getCookie(), (long) packet.getCookieLength());
        packetWriter.writeCharArray(packet.getTag(), packet.getTagLength());
        // set packet binary data
        mPacketBinaryData = packetWriter.getPacketString();
        return !packetWriter.hasError();
    }

}
