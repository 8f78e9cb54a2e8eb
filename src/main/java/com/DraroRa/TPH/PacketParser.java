package com.DraroRa.TPH;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Reads the fields of a packet written by PacketWriter's rules (big-endian, UTF-8 text). Reading
 * past the end sets the error flag and gives zero, an empty array or an empty string.
 */
public class PacketParser {
    private final byte[] mData;
    private final int mLength;
    private int mPosition;
    private boolean mError;

    public PacketParser(final byte[] data, final long length) {
        mData = data == null ? new byte[0] : data;
        mLength = (int) Math.min(length, mData.length);
    }

    private boolean take(final int count) {
        if (count < 0 || mPosition + count > mLength) {
            mError = true;
            return false;
        }
        return true;
    }

    public short readUInt8() {
        if (!take(1)) {
            return 0;
        }
        return (short) (mData[mPosition++] & 0xFF);
    }

    public int readUInt16() {
        if (!take(2)) {
            return 0;
        }
        final int value = ((mData[mPosition] & 0xFF) << 8) | (mData[mPosition + 1] & 0xFF);
        mPosition += 2;
        return value;
    }

    public byte[] readByteArray(final int count) {
        if (!take(count)) {
            return new byte[0];
        }
        final byte[] value = Arrays.copyOfRange(mData, mPosition, mPosition + count);
        mPosition += count;
        return value;
    }

    public String readCharArray(final int count) {
        return new String(readByteArray(count), StandardCharsets.UTF_8);
    }

    public boolean hasError() {
        return mError;
    }
}
