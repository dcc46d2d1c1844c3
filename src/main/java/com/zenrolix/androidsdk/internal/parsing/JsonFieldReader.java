/*
 * Looks up values in a Gson tree by key paths and deserializes them into a requested type. get
 * builds a FieldQuery bound to the reader's context and element; its keys are alternatives tried
 * in order, each a "/"-separated path through nested objects. getValue takes the first path that
 * ends at a non-null value, then parses enums through EnumCustomParser and every other type
 * through the Gson context. Missing keys, non-object steps and JSON nulls all yield null rather
 * than an error.
 */
package com.zenrolix.androidsdk.internal.parsing;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.TreeTypeAdapter;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public class JsonFieldReader {
    private final JsonDeserializationContext gson;
    private JsonElement element;

    public JsonFieldReader(JsonDeserializationContext gson, JsonElement element) {
        this.gson = gson;
        this.element = element;
    }

    public FieldQuery<String> get(String key) {
        return get(String.class, key);
    }

    public <T> FieldQuery<T> get(Class<T> tClass, String key) {
        return get(tClass, new String[]{key});
    }

    /**
     * Each key is a separate alternative, not a path segment; nesting is written inside one key,
     * as "a/b".
     */
    public <T> FieldQuery<T> get(Class<T> tClass, String... keys) {
        return FieldQuery.withKeys(new FieldQuery<>(gson, element, tClass), keys);
    }

    /**
     * Returns the element found at the first of the given key paths that resolves to a value
     *
     * @param nullableJsonElement element where to search
     * @param keys                target keys where to search
     * @return found element or null
     */
    private static JsonElement findAny(JsonElement nullableJsonElement, String[] keys) {
        JsonElement result;
        if (keys == null || keys.length == 0)
            return null;

        // A path ending in JsonNull counts as absent, so {"status": null, "state": "open"} with
        // keys status and state yields the "state" value.
        for (String key : keys) {
            result = findPath(nullableJsonElement, key);
            if (result != null)
                return result;
        }

        return null;
    }

    /**
     * Follows a "/"-separated key path through nested json objects
     *
     * @param nullableJsonElement element that is searched for given key
     * @param key                 key path of given element to search
     * @return returns the element at the path or null
     */
    private static JsonElement findPath(JsonElement nullableJsonElement, String key) {
        if (isNullOrJsonNull(nullableJsonElement))
            return null;
        // A null or empty remaining path means the current element is the answer; this ends the
        // recursion and lets an empty key select the starting element.
        if (key == null || key.isEmpty())
            return nullableJsonElement;
        if (!(Objects.requireNonNull(nullableJsonElement) instanceof JsonObject))
            return null;

        // Limit 2 splits off only the first segment: "available_properties/media" becomes
        // "available_properties" and "media", and the rest is resolved by the recursive call on
        // the child.
        String[] pathKeys = key.split("/", 2);

        return findPath(((JsonObject) nullableJsonElement).get(pathKeys[0]),
                pathKeys.length == 1 ? null : pathKeys[1]);
    }

    public static boolean isNullOrJsonNull(JsonElement nullableJsonElement) {
        return nullableJsonElement == null || nullableJsonElement instanceof JsonNull;
    }

    public static JsonElement find(JsonElement nullableJsonElement, String[] keys) {
        return findAny(nullableJsonElement, keys);
    }

    static public class FieldQuery<T> {
        private final Class<T> type;
        private final JsonElement element;
        private final JsonDeserializationContext gson;
        private String[] keys;
        private Function<Throwable, T> errorHandler;

        private FieldQuery(JsonDeserializationContext gson, JsonElement nullableJsonElement, Class<T> type) {
            this.gson = gson;
            this.element = nullableJsonElement;
            this.type = type;
        }

        private FieldQuery<T> setKeys(String[] keys) {
            this.keys = keys;
            return this;
        }

        private JsonElement resolveElement() {
            // keys are set by withKeys right after construction; null keys make find return null,
            // so the value is null.
            return isNullOrJsonNull(element) ? null : find(element, keys);
        }

        public Optional<T> optional() {
            return Optional.ofNullable(getValue());
        }

        /**
         * @return the deserialized value found at the first matching key, or null
         */
        public T getValue() {
            try {
                JsonElement element = resolveElement();
                if (isNullOrJsonNull(element)) {
                    return null;
                }
                // Enum types bypass the Gson context and any adapters registered on it; an
                // unmatched name gives the Exposed constant or null.
                if (type.isEnum()) {
                    return EnumCustomParser.parseEnum(type, element);
                } else {
                    return gson.deserialize(element, type);
                }
            } catch (Throwable throwable) {
                // With no handler, parse errors, including JsonParseException from non-primitive
                // enum input, propagate wrapped in RuntimeException rather than becoming null.
                if (errorHandler == null)
                    throw new RuntimeException(throwable);
                return errorHandler.apply(throwable);
            }

        }

        /**
         * The default covers only a missing or null result; a parse failure still throws from
         * getValue.
         */
        public T getValueOr(T t) {
            T val = getValue();
            return val != null ? val : t;
        }

        /**
         * Mutates and returns the given query; the raw types let it accept a FieldQuery of any
         * generic type.
         */
        public static FieldQuery withKeys(FieldQuery element, String[] keys) {
            return element.setKeys(keys);
        }
    }
}
