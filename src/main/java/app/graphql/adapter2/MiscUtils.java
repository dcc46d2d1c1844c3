/*
 * Gathers static helpers for reading bounded JVM system properties, hashing files and building
 * one-entry maps, alongside an Apollo input adapter for SendDocumentsRequest. The numeric property
 * readers all go through getSystemPropertyLong. It gets the raw text from getSystemPropertyOrNull,
 * parses it as a signed decimal long and enforces an inclusive range. The WithDefaults variants
 * only swap in default bounds chosen by mask bits. The adapter writes the request's string fields
 * and an optional flag, and refuses to read the type back.
 */
package app.graphql.adapter2;

import app.graphql.adapters.ParseErrors;
import app.payload.SendDocumentsRequest;

import android.util.Base64;

import deeplink2.AuthState;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Optional;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Reflection;

public class MiscUtils implements Adapter<SendDocumentsRequest> {
    public static final MiscUtils INSTANCE = new MiscUtils();

    /**
     * True for exactly Unauthenticated and Authenticated, and false for every other AuthState.
     */
    public static final boolean isAuthenticationState(AuthState authState) {
        Intrinsics.checkNotNullParameter(authState, "<this>");
        return authState == AuthState.Unauthenticated || authState == AuthState.Authenticated;
    }

    /**
     * Returns an immutable one-entry map, and null first or second values are allowed by
     * Collections.singletonMap.
     */
    public static final Map pairToMap(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        Map singletonMap = Collections.singletonMap(pair.getFirst(), pair.getSecond());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "singletonMap(pair.first, pair.second)");
        return singletonMap;
    }

    /**
     * A missing property returns defaultValue without checking it against the range. A present one
     * must parse and lie in minValue..maxValue inclusive, or an IllegalStateException is thrown.
     * For example, with range 1..10, "7" returns 7 and "50" throws.
     */
    public static final long getSystemPropertyLong(String propertyName, long defaultValue, long minValue, long maxValue) {
        String systemPropertyOrNull = getSystemPropertyOrNull(propertyName);
        if (systemPropertyOrNull != null) {
            kotlin.text.CharsKt.checkRadix(10);
            // Parses a decimal long, accumulating negatively so that Long.MIN_VALUE fits.
            Long parsed = null;
            int length = systemPropertyOrNull.length();
            parse:
            if (length != 0) {
                char firstChar = systemPropertyOrNull.charAt(0);
                // The bound for an unsigned or '+' value is -Long.MAX_VALUE. A leading '-' widens
                // it to Long.MIN_VALUE, so that one extra negative value fits.
                long limit = -9223372036854775807L;
                int start;
                boolean negative;
                // A first char below '0' must be a sign, and a lone sign or any other such char is
                // rejected. Chars at or above '0' go to the digit loop, which rejects anything
                // that is not a digit.
                if (Intrinsics.compare(firstChar, 48) < 0) {
                    if (length == 1) {
                        break parse;
                    }
                    if (firstChar == '-') {
                        limit = Long.MIN_VALUE;
                        start = 1;
                        negative = true;
                    } else if (firstChar == '+') {
                        start = 1;
                        negative = false;
                    } else {
                        break parse;
                    }
                } else {
                    start = 0;
                    negative = false;
                }
                long result = 0L;
                // The value -256204778801521550 is -Long.MAX_VALUE / 36, a loose first guard. Once
                // result drops below it, the guard is tightened once to limit / 10, and only a
                // result below that overflows.
                long limitForMaxRadix = -256204778801521550L;
                long limitBeforeMul = limitForMaxRadix;
                for (int index = start; index < length; index++) {
                    int digit = Character.digit((int) systemPropertyOrNull.charAt(index), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    if (result < limitBeforeMul) {
                        if (limitBeforeMul != limitForMaxRadix) {
                            break parse;
                        }
                        limitBeforeMul = limit / 10;
                        if (result < limitBeforeMul) {
                            break parse;
                        }
                    }
                    // Multiplying and then checking result < limit + digit catches overflow before
                    // the subtraction. For example, "9223372036854775808" stops here with the
                    // bound -Long.MAX_VALUE, but "-9223372036854775808" passes, because limit + 8
                    // equals the product exactly.
                    result *= 10;
                    if (result < limit + digit) {
                        break parse;
                    }
                    result -= digit;
                }
                // Digits were accumulated as a negative number, so a positive input is negated
                // here.
                parsed = negative ? result : -result;
            }
            if (parsed != null) {
                defaultValue = parsed.longValue();
                if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                    throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defaultValue + '\'').toString());
                }
            } else {
                // Empty text, a bare sign, a non-digit and overflow all leave parsed null and end
                // up here, with the raw text in the message.
                throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + systemPropertyOrNull + '\'').toString());
            }
        }
        return defaultValue;
    }

    /**
     * A SecurityException raised by System.getProperty is treated as an unset property and returns
     * null.
     */
    public static final String getSystemPropertyOrNull(String propertyName) {
        String str2 = null;
        try {
            return System.getProperty(propertyName);
        } catch (SecurityException unused) {
            return str2;
        }
    }

    public static final boolean getSystemPropertyBoolean(String propertyName, boolean defaultValue) {
        String systemPropertyOrNull = getSystemPropertyOrNull(propertyName);
        // Boolean.parseBoolean is true only for "true", ignoring case. Any other present value,
        // such as "1" or "yes", gives false, while an unset property gives defaultValue.
        return systemPropertyOrNull != null ? Boolean.parseBoolean(systemPropertyOrNull) : defaultValue;
    }

    // Bits 4 and 8 of defaultsMask select the default minimum and maximum.
    public static int getSystemPropertyIntWithDefaults(String propertyName, int defaultValue, int minValue, int maxValue, int defaultsMask, Object marker) {
        // With bit 4 the minimum becomes 1, and with bit 8 the maximum becomes Integer.MAX_VALUE,
        // so mask 12 enforces 1..2147483647. Both bounds are ints, so the range check keeps the
        // narrowing cast lossless.
        return (int) getSystemPropertyLong(propertyName, defaultValue, (defaultsMask & 4) != 0 ? 1 : minValue, (defaultsMask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    // Bits 4 and 8 of defaultsMask select the default minimum and maximum.
    public static long getSystemPropertyLongWithDefaults(String propertyName, long defaultValue, long minValue, long maxValue, int defaultsMask, Object marker) {
        // Same mask rules as the int form, with Long.MAX_VALUE as the substituted maximum.
        return getSystemPropertyLong(propertyName, defaultValue, (defaultsMask & 4) != 0 ? 1L : minValue, (defaultsMask & 8) != 0 ? Long.MAX_VALUE : maxValue);
    }

    public static final Map firstEntryMap(Map map) {
        // Takes the first entry in the map's iteration order, and an empty map throws
        // NoSuchElementException from next().
        Map.Entry next = (Map.Entry) map.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(next.getKey(), next.getValue());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    /**
     * Feeds every file's bytes, in list order, into one digest through a reused 8192-byte buffer.
     * The result therefore covers the concatenated contents and changes when the order changes.
     * The digest is returned Base64-encoded.
     */
    public static String hashFiles(List list) throws IOException, NoSuchAlgorithmException {

        MessageDigest instance = MessageDigest.getInstance("SHA256");
        byte[] buffer = new byte[8192];
        for (File file : (List<File>) list) {
            FileInputStream fileInputStream = new FileInputStream(file);
            while (true) {
                try {
                    int read = fileInputStream.read(buffer);
                    if (read > 0) {
                        instance.update(buffer, 0, read);
                    }
                    if (read == -1) {
                        break;
                    }
                } catch (Throwable th) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable ignored) {
                    }
                    throw th;
                }
            }
            fileInputStream.close();
        }
        return Base64.encodeToString(instance.digest(), 11);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapters, SendDocumentsRequest value) throws java.io.IOException {
        SendDocumentsRequest sendDocumentsRequest = (SendDocumentsRequest) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(adapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(sendDocumentsRequest, "value");

        writer.name("documentTypeName");
        Adapter<String> stringAdapter = com.apollographql.apollo3.api.Adapters.StringAdapter;
        stringAdapter.toJson(writer, adapters, sendDocumentsRequest.documentTypeName);


        writer.name("emailMessage");
        stringAdapter.toJson(writer, adapters, sendDocumentsRequest.emailMessage);


        writer.name("policyNumber");
        stringAdapter.toJson(writer, adapters, sendDocumentsRequest.policyNumber);


        writer.name("recipientEmailAddress");
        stringAdapter.toJson(writer, adapters, sendDocumentsRequest.recipientEmailAddress);

        if (sendDocumentsRequest.sendUserCopyIndicator instanceof Optional.Present) {
            writer.name("sendUserCopyIndicator");
            new com.apollographql.apollo3.api.PresentAdapter<>(com.apollographql.apollo3.api.Adapters.NullableBooleanAdapter).toJson(writer, adapters, (Optional.Present) sendDocumentsRequest.sendUserCopyIndicator);
        }
    }

    @Override
    public SendDocumentsRequest fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        // Input types are only sent, so reading one is refused with an error built by ParseErrors.
        throw ParseErrors.createError(jsonReader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position");
    }

    /**
     * Sizes a hash map so that expectedSize entries fit under a 0.75 load factor. Negatives pass
     * through unchanged, and sizes below 3 add 1, so 2 gives 3. Larger sizes divide by 0.75 and
     * add 1, so 12 gives 17, and sizes of 1073741824 or more clamp to Integer.MAX_VALUE.
     */
    public static final int hashMapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) ((((float) expectedSize) / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

}
