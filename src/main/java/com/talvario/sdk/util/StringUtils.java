/*
 * Formatting helpers for logging and display. They turn byte arrays, UUIDs, colors, dates,
 * Intents, lists and maps into strings, and convert between hex text and bytes. Also included are
 * SHA-256 hashing, shortening, joining and trimming of strings. The methods are static and keep no
 * state, apart from the HEX_ARRAY lookup table used by the offset-based getHex.
 */
package com.talvario.sdk.util;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.talvario.sdk.CLog;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * utility class for string operations
 */
public class StringUtils {

    /**
     * Length used by the one-argument getShortenedString.
     */
    public static final int DEFAULT_SHORTENED_STRING_LENGTH = 8;
    private static final String TAG = "StringUtils";

    public static String bytesToString(byte[] bytes) {
        // Produces lowercase, comma-separated hex, for example {1, 171, -1} gives
        // "Length=3,Data=01,ab,ff".
        String retval = "Length=" + bytes.length+",Data=";
        for (int i = 0; i < bytes.length; i++) {
            // The last byte gets no trailing comma.
            if (i == bytes.length - 1) {
                retval = retval + String.format(Locale.US, "%02x", bytes[i]);
            } else {
                retval = retval + String.format(Locale.US, "%02x", bytes[i]) + ",";
            }
        }
        return retval;
    }

    public static String formatDateTime(Long timeInMilliSec) {
        String timeString = null;
        if(null != timeInMilliSec) {
            // Calendar.getInstance uses the default time zone, so the result is local time, unlike
            // formatDateTimeUTC.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(timeInMilliSec);

            // Month is zero-based in Calendar, hence +1; the output looks like "2021-03-07
            // 09:05:03:7", with the time part built by formatTime.
            timeString = String.format(
                    Locale.US, "%1$d-%2$02d-%3$02d %4$s", c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), formatTime(timeInMilliSec)
                                      );
        }

        return timeString;
    }

    /**
     * return string representation of date in UTC time zone
     * @param milliseconds long milliSec
     * @return String representation of date in UTC time zone
     */
    public static String formatDateTimeUTC(final long milliseconds) {
        // Uses the shared formatter held by TimeZoneUtils.
        String dateInFormat = TimeZoneUtils.DateFormatUtc.format(new Date(milliseconds));
        return dateInFormat;
    }

    public static String formatTime(long timeInMilliSec) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMilliSec);

        // Hours, minutes and seconds are zero-padded to two digits, but milliseconds are not
        // padded, so 7 ms prints as ":7" and 70 ms as ":70".
        String timeString = String.format(
                Locale.US, "%1$02d:%2$02d:%3$02d:%4$d", c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE), c.get(Calendar.SECOND), c.get(Calendar.MILLISECOND)
                                         );

        return timeString;
    }

    public static byte[] getBytes(UUID uuid) {
        // The result is 16 bytes, big-endian, with the most significant half first, which matches
        // the UUID's usual printed order.
        ByteBuffer bb = ByteBuffer.wrap(new byte[16]);
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        return bb.array();
    }

    /**
     *
     * @param color android color, as opposed to hex string color returned from server
     * @param includeAlpha whether the alpha component is written
     * @return color in #RRGGBB or #AARRGGBB
     */
    @Deprecated
    public static String getColorHEXString(int color, boolean includeAlpha) {
        StringBuilder sb = new StringBuilder();

        sb.append('#');

        if(includeAlpha) {
            // The char '0' concatenated with the hex text gives a string, and right keeps the last
            // two characters: 5 becomes "05", and 200 ("0c8") becomes "c8"; output is lowercase.
            sb.append(right('0' + Integer.toHexString(Color
                    .alpha(color)), 2));
        }

        sb.append(right('0' + Integer.toHexString(Color.red(color)), 2))
          .append(right('0' + Integer.toHexString(Color
                  .green(color)), 2)).append(right('0' + Integer.toHexString(Color.blue(color)), 2));

        return sb.toString();
    }

    /**
     * Uppercase hex with no separator.
     */
    public static String getHex(byte buffer[]) {
        return getHex(buffer, null);
    }

    /**
     * @return the string form of the current default Locale
     */
    public static String getLanguage() {
        // Locale.toString gives forms such as "en_US" or "en", not just the language code.
        Locale current = Locale.getDefault();
        String language = current.toString();

        return language;
    }

    public static String getShortenedString(String str) {
        return getShortenedString(str, DEFAULT_SHORTENED_STRING_LENGTH);
    }

    /**
     * Output looks like "Intent { ... }[key->value(java.lang.String)...]"; entries are written
     * back to back with no separator, and a null value prints "null(null)".
     */
    public static String getString(Intent i) {
        StringBuilder sb = new StringBuilder();
        sb.append(i.toString());
        sb.append("[");

        Bundle extras = i.getExtras();
        if(null != extras) {
            Set<String> keys = extras.keySet();

            for(String key : keys) {
                Object o = extras.get(key);
                sb.append(key);
                sb.append("->");
                sb.append(null != o ? o.toString() : "null");
                sb.append("(");
                sb.append(null != o ? o.getClass().getName() : "null");
                sb.append(")");
            }
        }

        sb.append("]");
        return sb.toString();
    }

    public static <T> String getString(List<T> l) {
        // A null list returns null, while a null element prints as "null".
        if (null == l) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("[");
        int size = l.size();
        int index = 0;
        for(T object : l) {
            if (null != object) {
                sb.append(object.toString());
            }
            else {
                sb.append("null");
            }

            // Counting the index avoids a trailing comma, giving "[a,null,b]".
            if (size - 1 != index) {
                sb.append(",");
            }

            ++index;
        }

        sb.append("]");
        return sb.toString();
    }

    public static String hash(String input) {
        // Null and empty input return the fixed texts "null" and "empty" instead of a digest.
        if (null == input) {
            return "null";
        }
        if (input.isEmpty()) {
            return "empty";
        }
        String hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // getBytes() uses the platform default charset; the digest is 32 bytes, returned as 64
            // uppercase hex characters.
            byte[] hashInBytes = digest.digest(input.getBytes());

            // bytes to hex
            hash = StringUtils.getHex(hashInBytes, null);
        } catch (NoSuchAlgorithmException nsae) {
            CLog.v(TAG, "hash" + nsae);
            hash = "no_alg";
        }

        return hash;
    }

    /**
     * Expects an even number of hex digits; each pair becomes one byte, so "0aff" gives {10, -1}.
     */
    public static byte[] hexToBytes(String hexString) {
        if (null == hexString) {
            return null;
        }
        final int bytesRequired = hexString.length() / 2;
        byte[] result = new byte[bytesRequired];
        for (int readIndex = 0; readIndex < hexString.length();) {
            int writeIndex = readIndex / 2;
            // Parsing as a short and then casting keeps values above 0x7F, for example "ff" is 255
            // as a short and -1 as a byte.
            result[writeIndex] = (byte)Short.parseShort(hexString.substring(readIndex, readIndex + 2), 16);
            readIndex += 2;
        }

        return result;
    }

    @Deprecated
    public static boolean isDigits(String number) {
        // Empty text returns false; Character.isDigit also accepts non-ASCII digits.
        boolean bDigits = false;
        final int length = number.length();
        char c;
        for(int i = 0; i < length; ++i) {
            c = number.charAt(i);
            if(!Character.isDigit(c)) {
                return bDigits;
            }
        }

        if(length > 0) {
            bDigits = true;
        }

        return bDigits;
    }

    public static String join(String delimiter, String[] lst) {
        return join(delimiter, lst, false);
    }

    public static String join(String delimiter, String[] lst, boolean trim) {
        StringBuilder sb = new StringBuilder();

        for (String s : lst) {
            // The delimiter is added only between non-empty pieces, so {"a","","b"} joined with
            // "," gives "a,b".
            if (sb.length() > 0 && s.length() > 0) {
                sb.append(delimiter);
            }

            if (trim) {
                sb.append(s.trim());
            }
            else {
                sb.append(s);
            }
        }

        return sb.toString();
    }

    @Deprecated
    public static String left(String s, int len) {
        if(s == null) {
            return null;
        } else {
            // Clamping the length returns the whole string when it is shorter than len.
            len = Math.min(s.length(), len);
            return s.substring(0, len);
        }
    }

    @Deprecated
    public static <K, V> String prettyPrintMap(Map<K, V> map) {
        if (null == map) {
            return "null";
        }
        if (map.isEmpty()) {
            return "[]";
        }

        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<K, V> entry = it.next();

            // Entries print as "k=[v]", separated by ", ", in the map's iteration order; a null
            // value prints "[null]".
            sb.append(entry.getKey().toString());
            sb.append( '=').append('[');
            sb.append(null != entry.getValue() ? entry.getValue().toString() : "null");
            sb.append(']');

            if (it.hasNext()) {
                sb.append(',').append(' ');
            }
        }

        return sb.toString();
    }

    /**
     * @param str string to modify
     * @return a string with all whitespace removed, will be empty string if input was empty/null
     */
    public static String removeWhitespace(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        // \s matches spaces, tabs and line breaks, so "a b\tc" becomes "abc".
        return str.replaceAll("\\s", "");
    }

    @Deprecated
    public static String right(String src, int rightChars) {
        if (src == null) {
            return null;
        } else {
            int length = src.length();
            // When rightChars is at least the length, the start clamps to 0 and the whole string
            // is returned; for example "abc" with 2 gives "bc".
            int startIndex = Math.max(0, length - rightChars);
            return src.substring(startIndex, length);
        }
    }

    /**
     * @deprecated use String.trim() if possible or trimEndCharacters / trimStartCharacters
     * @param str string to operate on
     * @param characters a string of which each character should be trimmed from both ends of str
     */
    @Deprecated
    public static String trimCharacters(String str, String characters) {
        String ret_val;
        // The end is trimmed before the start; both calls treat each character of characters as a
        // member of a set.
        ret_val = trimEndCharacters(str, characters);
        ret_val = trimStartCharacters(ret_val, characters);

        return ret_val;
    }

    // implemented as a loop instead of a regex
    @Deprecated
    public static String trimEndCharacters(String str, String characters) {
        String ret_val = str;
        if (characters != null && characters.length() >= 1 && ret_val != null && ret_val.length() >= 1) {
            // put our array in a table for faster access
            HashSet<Character> wsTable = new HashSet<>();
            char[] wsArray = characters.toCharArray();
            for (char c : wsArray) {
                wsTable.add(c);
            }
            int i;
            for (i = ret_val.length(); i > 1 && wsTable.contains(ret_val.charAt(i - 1)); --i) {
                // decrement happens in for declaration
            }
            // i is the index just past the last kept character, so "axbxx" with "x" gives "axb".
            ret_val = ret_val.substring(0, i);
        }

        return ret_val;
    }

    // implemented as a loop instead of regex matching
    @Deprecated
    public static String trimStartCharacters(String str, String characters) {
        String ret_val = str;

        if (characters != null && characters.length() >= 1 && ret_val != null) {
            // put our array in a table for faster access
            StringBuilder sb = new StringBuilder(); // modified as we trim

            HashSet<Character> wsTable = new HashSet<>();
            char[] wsArray = characters.toCharArray();
            for (char c : wsArray) {
                wsTable.add(c);
            }

            // Once one character has been kept, all later characters are kept, so "xxaxb" with "x"
            // gives "axb".
            for (char c : ret_val.toCharArray()) {
                // if we haven't modified sb yet and it is one of the characters that should be trimmed then
                // keep trimming
                // once we have started keeping characters, or if this character isn't one that should be trimmed
                // then stop trimming and save what we have
                if (sb.length() > 0 || !wsTable.contains(c)) {
                    sb.append(c);
                }
            }
            ret_val = sb.toString();
        }

        return ret_val;
    }

    public static String getHex(byte buffer[], String separator) {
        // A null array gives a marker text instead of throwing.
        if (buffer == null) {
            return "<nullbytes>";
        }
        StringBuilder sb = new StringBuilder();

        for ( int i = 0; i < buffer.length; i++ ) {
            sb.append(String.format(Locale.US, "%02X", buffer[i]));
            // The separator goes only between bytes, so {1,2} with ":" gives "01:02".
            if ( separator != null && i < buffer.length - 1 ) sb.append(separator);
        }
        return sb.toString();
    }

    /**
     * shortened string
     *
     * @return str cut to the given length with "..." appended if it was longer
     */
    public static String getShortenedString(String str, int shortenedStringLength) {

        String newString = str;
        // Strings at or below the limit are returned unchanged; "abcdefghij" with 8 gives
        // "abcdefgh...", so the result can be 3 characters longer than the limit.
        if ((null != str)
            && (!str.isEmpty())
                && (str.length() > shortenedStringLength)) {

            newString = str.substring(0, shortenedStringLength) + "...";
        }

        return newString;
    }

    /**
     * Indexed by a 4-bit value from 0 to 15 to get its uppercase hex digit.
     */
    public final static char[] HEX_ARRAY       = "0123456789ABCDEF".toCharArray();
    public static String getHex(byte[] bytes, int offset, int bytesToShow) {
        // An offset equal to the length passes this check and yields an empty string through len =
        // 0.
        if (offset > bytes.length) return "";
        // The count is capped by the bytes remaining after offset, so {1,2,3} with offset 1 and 5
        // to show gives "0203".
        int len = Math.min(bytes.length - offset, bytesToShow);
        char[] hexChars = new char[len * 2];
        for ( int j = 0; j < len; j++ ) {
            // Masking with 0xFF turns a negative byte into 0 to 255 before the nibbles are taken,
            // so -1 gives "FF".
            int v = bytes[j + offset] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

}
