/*
 * Orders strings by their UTF-8 bytes compared as unsigned values, with a string that is a prefix
 * of another sorting first.
 */
package com.amazon.device.messaging;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Comparator;

final class UTF8CodeUnitComparator implements Serializable, Comparator<String> {
	public int compare(String firstString, String secondString) {
		try {
			byte[] firstUtf8String = firstString.getBytes("UTF-8");
			byte[] secondUtf8String = secondString.getBytes("UTF-8");

			int minSize = Math.min(firstUtf8String.length, secondUtf8String.length);

			for (int index = 0; index < minSize; index++) {
				// Masking to unsigned puts bytes of 0x80 and above after ASCII: é encodes as 0xC3
				// 0xA9, and 195 beats 122 for z.
				int first = unsigned(firstUtf8String[index]);
				int second = unsigned(secondUtf8String[index]);

				if (first != second) {
					return first - second;
				}
			}

			return firstUtf8String.length - secondUtf8String.length;

		} catch (UnsupportedEncodingException encodingException) {
			throw new IllegalStateException("Expected UTF-8 to be supported", encodingException);
		}
	}

	private static int unsigned(byte value) {
		return value & 0xff;
	}
}
