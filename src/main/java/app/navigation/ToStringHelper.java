/*
 * Completes a string form begun by a caller: it appends a DeepLink and a closing character to the
 * caller's builder, then returns the whole text.
 */
package app.navigation;

import com.calnoto.consumer.data.deeplink.DeepLink;

public final class ToStringHelper {
    public static String toStringWith(StringBuilder builder, DeepLink deepLink, char c) {
        // The caller's builder is modified. StringBuilder.append(Object) writes "null" when the
        // link is null.
        builder.append(deepLink);
        builder.append(c);
        return builder.toString();
    }
}
