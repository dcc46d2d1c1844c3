/*
 * Checks whether a dot-separated token carries any role other than "visitors:create".
 * hasNonEmptyScope takes the token's second segment, decodes it from URL-safe Base64, parses it as
 * JSON and walks scope[0].roles through an Optional chain, where a missing step gives an empty
 * result. The public wrappers expose each step on its own.
 */
package com.zenrolix.androidsdk.internal;

import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.StringReader;
import java.util.Objects;
import java.util.Optional;

public final class JsonUtils {

    public static JsonElement getFirstOf(JsonArray array) {
        return getFirstElement(array);
    }

    public static JsonElement getRolesOf(JsonObject payload) {
        return getRoles(payload);
    }

    public static JsonElement getScopeOf(JsonObject payload) {
        return getScope(payload);
    }

    public static JsonElement parseJsonText(String text) {
        return parseJson(text);
    }

    public static boolean hasAnyElements(JsonArray array) {
        return hasElements(array);
    }

    public static String[] splitPathOf(String scopeValue) {
        return splitPath(scopeValue);
    }

    public static boolean hasMultipleSegments(String[] segments) {
        return hasMoreThanOneSegment(segments);
    }

    public static String getSecondOf(String[] segments) {
        return getSecondSegment(segments);
    }

    public static String decodeBase64Of(String encoded) {
        return decodeBase64(encoded);
    }

    public static boolean isNonEmptyArray(JsonArray array) {
        return isNonEmpty(array);
    }

    public static JsonArray removeVisitorsCreateFrom(JsonArray array) {
        return removeVisitorsCreate(array);
    }

    /**
     * Roles ["visitors:create", "x"] leave ["x"] and give true, while roles ["visitors:create"]
     * leave [] and give false, as do a token with no dot and a payload with no scope key. The
     * roles array is changed in place.
     */
    public static boolean hasNonEmptyScope(String jwtPayload) {
        return getScopeArray(jwtPayload)
                .map(JsonUtils::removeVisitorsCreate)
                .filter(JsonUtils::isNonEmpty)
                .isPresent();
    }

    private static JsonElement getFirstElement(JsonArray array) {
        return array.get(0);
    }

    private static JsonElement getRoles(JsonObject payload) {
        return payload.get("roles");
    }

    private static JsonElement getScope(JsonObject payload) {
        return payload.get("scope");
    }

    /**
     * Parses exactly one JSON value and rejects trailing content: after that value the reader must
     * be at END_DOCUMENT, so text such as "{} {}" ends in a JsonSyntaxException. A JsonNull result
     * skips this check.
     */
    private static JsonElement parseJson(String jwtPayload) {
        var reader = new StringReader(jwtPayload);
        try {
            var jsonReader = new JsonReader(reader);
            var parsed = JsonParser.parseReader(jsonReader);
            Objects.requireNonNull(parsed);
            if (!(parsed instanceof JsonNull)) {
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("Did not consume the entire document.");
                }
            }
            return parsed;
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    /**
     * A null input gives an empty Optional instead of a NullPointerException from split.
     */
    private static Optional<String[]> optionalSegments(String scopeValue) {
        return Optional.ofNullable(scopeValue).map(JsonUtils::splitPath);
    }

    /**
     * The dot is escaped because split takes a regex, and trailing empty strings are dropped:
     * "a.b.c" gives ["a", "b", "c"], while "a." gives ["a"].
     */
    private static String[] splitPath(String input) {
        return input.split("\\.");
    }

    private static boolean hasElements(JsonArray array) {
        return array.size() > 0;
    }

    private static boolean hasMoreThanOneSegment(String[] segments) {
        return segments.length > 1;
    }

    /**
     * Needs at least two segments: "a.b.c" yields the decoded "b", while "abc" yields an empty
     * Optional.
     */
    private static Optional<String> getScopeValue(String jwtPayload) {
        return optionalSegments(jwtPayload)
                .filter(JsonUtils::hasMoreThanOneSegment)
                .map(JsonUtils::getSecondSegment)
                .map(JsonUtils::decodeBase64);
    }

    /**
     * A map step that returns null empties the Optional, so a missing "scope" or "roles" key ends
     * in an empty result. A value of the wrong kind throws instead, for example a string scope
     * makes getAsJsonArray throw IllegalStateException. An empty scope array is filtered out
     * before get(0) could throw.
     */
    private static Optional<JsonArray> getScopeArray(String jwtPayload) {
        return getScopeValue(jwtPayload)
                .map(JsonUtils::parseJson)
                .map(JsonElement::getAsJsonObject)
                .map(JsonUtils::getScope)
                .map(JsonElement::getAsJsonArray)
                .filter(JsonUtils::hasElements)
                .map(JsonUtils::getFirstElement)
                .map(JsonElement::getAsJsonObject)
                .map(JsonUtils::getRoles)
                .map(JsonElement::getAsJsonArray);
    }

    private static String getSecondSegment(String[] segments) {
        return segments[1];
    }

    /**
     * Converts the URL-safe alphabet to the standard one ('-' to '+', '_' to '/') before decoding;
     * the decoded bytes become a String in the platform default charset.
     */
    private static String decodeBase64(String base64) {
        return new String(Base64.decode(base64.replace('-', '+').replace('_', '/'), Base64.DEFAULT));
    }

    private static boolean isNonEmpty(JsonArray array) {
        return array.size() > 0;
    }

    /**
     * JsonArray.remove removes only the first equal element, so a second "visitors:create" stays
     * in the array; the given array is modified and then returned.
     */
    private static JsonArray removeVisitorsCreate(JsonArray array) {
        var key = new JsonPrimitive("visitors:create");
        array.remove(key);
        return array;
    }
}
