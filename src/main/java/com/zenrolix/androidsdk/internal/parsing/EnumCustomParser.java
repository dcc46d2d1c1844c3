/*
 * parseEnum accepts only primitive elements and passes their text to findConstant, which scans the
 * enum's public fields for a SerializedName value or alternate equal to it. deserialize plugs this
 * into Gson and reports every failure, including a non-enum target type, as JsonParseException.
 * JsonFieldReader calls parseEnum directly for enum-typed fields.
 */
package com.zenrolix.androidsdk.internal.parsing;

import com.zenrolix.androidsdk.internal.ArrayUtils;
import com.zenrolix.androidsdk.internal.Exposed;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/*
 Matches enum constants by their serialized names, ignoring case.
 A constant marked with Exposed is returned when no name matches.
 */
public class EnumCustomParser<T extends Enum> implements JsonDeserializer<T> {


    /**
     * A null element throws NullPointerException, and objects, arrays and JsonNull are rejected; a
     * number primitive is compared by its string form, e.g. 2 as "2".
     */
    public static <T> T parseEnum(Type type, JsonElement jsonElement) throws IllegalAccessException {
        if (!(Objects.requireNonNull(jsonElement) instanceof JsonPrimitive))
            throw new JsonParseException("To parse enum JsonElement must be of primitive type");

        return findConstant(type, jsonElement.getAsString());
    }

    public static <T> T findConstant(Type enumType, String nullableValue) throws IllegalAccessException {
        // The cast assumes a plain Class; a parameterized Type throws ClassCastException here.
        Class<?> enumClass = (Class<?>) enumType;
        if (!enumClass.isEnum())
            throw new IllegalStateException("Must be enum type");

        // getFields returns the public fields, which include the enum constants; a constant
        // without SerializedName never matches by name and can only be returned as the Exposed
        // fallback.
        final Field[] fields = enumClass.getFields();
        T exposed = null;
        for (Field constantField : fields) {
            SerializedName annotation = constantField.getAnnotation(SerializedName.class);
            // A null value skips every name comparison, so the result is the Exposed constant or
            // null.
            if (annotation != null && nullableValue != null) {
                String[] options = ArrayUtils.appendElement(annotation.alternate(), annotation.value());
                for (String opt : options) {
                    // Example: text "Video" matches a constant annotated SerializedName("video")
                    // and returns it at once, before any later Exposed field is read.
                    if (nullableValue.equalsIgnoreCase(opt)) {
                        return (T) constantField.get(null);
                    }
                }
            }
            Exposed exposedAnn = constantField.getAnnotation(Exposed.class);
            // The fallback is remembered while the scan goes on looking for a name match; if
            // several constants carry Exposed, the last one the loop reaches wins.
            if (exposedAnn != null) {
                exposed = (T) constantField.get(null);
            }
        }

        return exposed;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public T deserialize(JsonElement json, Type typeOfT, final JsonDeserializationContext context) {
        try {
            return parseEnum(typeOfT, json);
        } catch (Throwable e) {
            throw new JsonParseException("Failed to parse enum", e);
        }
    }
}
