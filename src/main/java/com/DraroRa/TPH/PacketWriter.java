package com.DraroRa.TPH;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of a packet in network byte order (big-endian); text is UTF-8. A value that
 * does not fit its field sets the error flag instead of throwing.
 */
public class PacketWriter {
    private final ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();
    private boolean mError;

    /** The number of bytes a string takes in a packet; 0 for null. */
    static int encodedLength(final String value) {
        return value == null ? 0 : value.getBytes(StandardCharsets.UTF_8).length;
    }

    public void writeUInt8(final int value) {
        if (value < 0 || value > 0xFF) {
            mError = true;
            return;
        }
        mBuffer.write(value);
    }

    public void writeUInt16(final int value) {
        if (value < 0 || value > 0xFFFF) {
            mError = true;
            return;
        }
        mBuffer.write(value >> 8);
        mBuffer.write(value & 0xFF);
    }

    public void writeBytes(final byte[] bytes) {
        if (bytes == null) {
            mError = true;
            return;
        }
        mBuffer.write(bytes, 0, bytes.length);
    }

    /** Writes the string's bytes, which must be exactly length long. */
    public void writeCharArray(final String value, final long length) {
        final byte[] bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        if (bytes.length != length) {
            mError = true;
            return;
        }
        mBuffer.write(bytes, 0, bytes.length);
    }

    public byte[] getPacketString() {
        return mBuffer.toByteArray();
    }

    public boolean hasError() {
        return mError;
    }
}
