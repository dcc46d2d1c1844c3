/*
 * Converts between byte arrays and hexadecimal strings.
 */
package com.talvario.sdk.bluetooth;

import java.util.Locale;

public final class StringUtil {
    private StringUtil() {}

    public static String getHex(byte[] bytes, String delim) {
        if (bytes == null) {
            return "<nullbytes>";
        } else {
            StringBuilder result = new StringBuilder();

            for(int i = 0; i < bytes.length; ++i) {
                // %02X prints each byte as two uppercase unsigned digits, so {0x0A, (byte) 0xFF}
                // with ":" gives "0A:FF"; a null delim adds no separator.
                result.append(String.format(Locale.US, "%02X", bytes[i]));
                if (delim != null && i < bytes.length - 1) {
                    result.append(delim);
                }
            }

            return result.toString();
        }
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }

        byte[] bytes = new byte[hex.length() / 2];

        for(int i = 0; i < hex.length(); i += 2) {
            // Parsing as a short and then casting keeps pairs above 7F: "FF" is 255, stored as
            // byte -1; an odd-length string makes substring throw.
            bytes[i / 2] = (byte)Short.parseShort(hex.substring(i, i + 2), 16);
        }

        return bytes;
    }
}
