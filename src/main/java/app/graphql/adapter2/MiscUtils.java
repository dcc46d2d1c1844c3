package app.graphql.adapter2;

import app.graphql.adapters.ParseErrors;
import app.payload.SendDocumentsRequest;

import android.util.Base64;

import deeplink2.AuthState;

import dl.b0_2;
import dl.f1;
import dl.h1_2;
import dl.i0_2;
import dl.k0_2;
import dl.v_2;
import dl.x_2;

import fj.KClass;
import fj.KClassifier;
import fj.KType;
import fj.KTypeParameter;

import i4.Adapter;
import i4.Adapters;
import i4.CustomScalarAdapters;
import i4.Optional;

import ij.f0_2;
import ij.j0_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import m4.JsonReader;
import m4.JsonWriter;

import mi.Pair;

import n3.Intrinsics;

import ni.o;

import oj.ClassDescriptor;
import oj.ClassKind;
import oj.ClassifierDescriptor;

import ul.r_2;

import zi.Reflection;

public class MiscUtils implements Adapter {
    public static final MiscUtils INSTANCE = new MiscUtils();

    public static final b0_2 lowerIfFlexible(b0_2 type) {
        Intrinsics.f(type, "<this>");
        if (type instanceof f1) {
            return ((f1) type).O();
        }
        // Non-flexible types give null, which callers treat as no abbreviation.
        return null;
    }

    public static final KClass jvmErasure(KClassifier classifier) {
        KClass kClass;
        KType kType;
        if (classifier instanceof KClass) {
            return (KClass) classifier;
        }
        if (!(classifier instanceof KTypeParameter)) {
            throw new j0_2("Cannot calculate JVM erasure for type: " + classifier);
        }
        List<KType> upperBounds = ((KTypeParameter) classifier).getUpperBounds();
        Iterator<KType> it = upperBounds.iterator();
        // Prefers the first upper bound that is a class rather than an interface or annotation.
        while (true) {
            if (it.hasNext()) {
                KType candidate = it.next();
                ClassifierDescriptor descriptor = ((f0_2) candidate).a_5.U0().q();
                if (!(descriptor instanceof ClassDescriptor)) {
                    descriptor = null;
                }
                ClassDescriptor classDescriptor = (ClassDescriptor) descriptor;
                if (classDescriptor == null) {
                    continue;
                } else {
                    if (classDescriptor.t() != ClassKind.INTERFACE) {
                        if (!(classDescriptor.t() == ClassKind.ANNOTATION_CLASS)) {
                            kType = candidate;
                            break;
                        }
                    }
                }
            } else {
                kType = null;
                break;
            }
        }
        KType bound = kType;
        if (bound == null) {
            // When no bound is a class, the first upper bound is used; with no bounds at all the
            // erasure is Object.
            bound = o.c0(upperBounds);
        }
        if (bound != null) {
            KClassifier boundClassifier = bound.getClassifier();
            if (boundClassifier != null) {
                kClass = jvmErasure(boundClassifier);
                if (kClass != null) {
                    return kClass;
                }
            }
            throw new j0_2("Cannot calculate JVM erasure for type: " + bound);
        }
        return Reflection.a(Object.class);
    }

    public static final h1_2 copyWithOrigin(h1_2 type, b0_2 origin) {
        Intrinsics.f(type, "<this>");
        Intrinsics.f(origin, "origin");
        return withAbbreviation(type, lowerIfFlexible(origin));
    }

    public static final boolean isAuthenticationState(AuthState authState) {
        Intrinsics.f(authState, "<this>");
        return authState == AuthState.Unauthenticated || authState == AuthState.Authenticated;
    }

    public static final Map pairToMap(Pair pair) {
        Intrinsics.f(pair, "pair");
        Map singletonMap = Collections.singletonMap(pair.first, pair.second);
        Intrinsics.e(singletonMap, "singletonMap(pair.first, pair.second)");
        return singletonMap;
    }

    public static final long getSystemPropertyLong(String propertyName, long defaultValue, long minValue, long maxValue) {
        String systemPropertyOrNull = getSystemPropertyOrNull(propertyName);
        if (systemPropertyOrNull != null) {
            e.b_2.f(10);
            // Parses a decimal long, accumulating negatively so that Long.MIN_VALUE fits.
            Long parsed = null;
            int length = systemPropertyOrNull.length();
            parse:
            if (length != 0) {
                char firstChar = systemPropertyOrNull.charAt(0);
                // Limit is the negated maximum; the minus sign lowers it to Long.MIN_VALUE so that
                // value parses.
                long limit = -9223372036854775807L;
                int start;
                boolean negative;
                // A first character below '0' is taken as a sign; a lone sign, or any other such
                // character, is unparseable.
                if (Intrinsics.h(firstChar, 48) < 0) {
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
                long limitForMaxRadix = -256204778801521550L;
                long limitBeforeMul = limitForMaxRadix;
                for (int index = start; index < length; index++) {
                    int digit = Character.digit((int) systemPropertyOrNull.charAt(index), 10);
                    if (digit < 0) {
                        break parse;
                    }
                    // Checked before multiplying so result * 10 cannot overflow; the limit is
                    // recomputed once for radix 10.
                    if (result < limitBeforeMul) {
                        if (limitBeforeMul != limitForMaxRadix) {
                            break parse;
                        }
                        limitBeforeMul = limit / 10;
                        if (result < limitBeforeMul) {
                            break parse;
                        }
                    }
                    result *= 10;
                    // Checked before subtracting the digit, so "9223372036854775808" fails instead
                    // of wrapping.
                    if (result < limit + digit) {
                        break parse;
                    }
                    result -= digit;
                }
                parsed = negative ? result : -result;
            }
            if (parsed != null) {
                defaultValue = parsed.longValue();
                // A value that parses but falls outside minValue..maxValue throws rather than
                // being clamped.
                if (!(minValue <= defaultValue && defaultValue <= maxValue)) {
                    throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defaultValue + '\'').toString());
                }
            } else {
                // A set but unparseable property throws; only an unset one falls back to
                // defaultValue.
                throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + systemPropertyOrNull + '\'').toString());
            }
        }
        return defaultValue;
    }

    public static final String getSystemPropertyOrNull(String propertyName) {
        int ignored = r_2.a;
        String str2 = null;
        try {
            return System.getProperty(propertyName);
        } catch (SecurityException unused) {
            return str2;
        }
    }

    public static final boolean getSystemPropertyBoolean(String propertyName, boolean defaultValue) {
        String systemPropertyOrNull = getSystemPropertyOrNull(propertyName);
        // Any text other than "true", ignoring case, parses as false.
        return systemPropertyOrNull != null ? Boolean.parseBoolean(systemPropertyOrNull) : defaultValue;
    }

    // Bits 4 and 8 of defaultsMask select the default minimum and maximum.
    public static int getSystemPropertyIntWithDefaults(String propertyName, int defaultValue, int minValue, int maxValue, int defaultsMask, Object marker) {
        return (int) getSystemPropertyLong(propertyName, defaultValue, (defaultsMask & 4) != 0 ? 1 : minValue, (defaultsMask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    // Bits 4 and 8 of defaultsMask select the default minimum and maximum.
    public static long getSystemPropertyLongWithDefaults(String propertyName, long defaultValue, long minValue, long maxValue, int defaultsMask, Object marker) {
        return getSystemPropertyLong(propertyName, defaultValue, (defaultsMask & 4) != 0 ? 1L : minValue, (defaultsMask & 8) != 0 ? Long.MAX_VALUE : maxValue);
    }

    public static final Map firstEntryMap(Map map) {
        // Throws NoSuchElementException on an empty map; for a map with several entries, which one
        // is taken follows its iteration order.
        Map.Entry next = (Map.Entry) map.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(next.getKey(), next.getValue());
        Intrinsics.e(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    public static final h1_2 withAbbreviation(h1_2 type, b0_2 otherType) {
        Intrinsics.f(type, "<this>");
        if (type instanceof f1) {
            // Flexible types are unwrapped first so the abbreviation attaches to the inner type.
            return withAbbreviation(((f1) type).O0(), otherType);
        }
        // A null or equal otherType leaves the type unchanged.
        if (otherType == null || Intrinsics.b(otherType, type)) {
            return type;
        }
        if (type instanceof i0_2) {
            return new k0_2((i0_2) type, otherType);
        }
        if (!(type instanceof v_2)) {
            throw new d4.a_2();
        }
        return new x_2((v_2) type, otherType);
    }

    public static String hashFiles(List list) throws IOException, NoSuchAlgorithmException {

        MessageDigest instance = MessageDigest.getInstance("SHA256");
        byte[] buffer = new byte[8192];
        for (File file : (List<File>) list) {
            FileInputStream fileInputStream = new FileInputStream(file);
            while (true) {
                try {
                    // read may return 0 without ending the stream, so only -1 stops the loop.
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
        // Flags 11 are NO_PADDING | NO_WRAP | URL_SAFE, giving one unpadded URL-safe line.
        return Base64.encodeToString(instance.digest(), 11);
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapters, Object value) {
        SendDocumentsRequest sendDocumentsRequest = (SendDocumentsRequest) value;
        Intrinsics.f(writer, "writer");
        Intrinsics.f(adapters, "customScalarAdapters");
        Intrinsics.f(sendDocumentsRequest, "value");

        writer.name("documentTypeName");
        Adapter<String> stringAdapter = Adapters.a;
        stringAdapter.toJson(writer, adapters, sendDocumentsRequest.documentTypeName);


        writer.name("emailMessage");
        stringAdapter.toJson(writer, adapters, sendDocumentsRequest.emailMessage);


        writer.name("policyNumber");
        stringAdapter.toJson(writer, adapters, sendDocumentsRequest.policyNumber);


        writer.name("recipientEmailAddress");
        stringAdapter.toJson(writer, adapters, sendDocumentsRequest.recipientEmailAddress);

        // Absent optional fields are omitted entirely rather than written as null.
        if (sendDocumentsRequest.sendUserCopyIndicator instanceof Optional.Present) {
            writer.name("sendUserCopyIndicator");
            Adapters.e(Adapters.h).toJson(writer, adapters, (Optional.Present) sendDocumentsRequest.sendUserCopyIndicator);
        }
    }

    @Override
    public Object fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) {
        // This type is only ever sent as input, so reading it always throws.
        throw ParseErrors.createError(jsonReader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position");
    }

    public static final int hashMapCapacity(int expectedSize) {
        if (expectedSize < 0) {
            // Negative sizes pass through unchanged so the map constructor rejects them.
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            // Sizes capacity so expectedSize entries stay under the 0.75 load factor: 12 gives 17.
            return (int) ((((float) expectedSize) / 0.75f) + 1.0f);
        }
        // From 2^30 up, the division would exceed int range, so the maximum is returned.
        return Integer.MAX_VALUE;
    }

}
