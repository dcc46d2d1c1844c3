/*
 * Static helpers for the adapter classes. combineHash adds a list's hash to a running hash and
 * multiplies, which is one step of the 31-fold hash.
 */
package app.graphql.adapter;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class LibertyUtils {
    public static int combineHash(List list, int hash, int multiplier) {
        return (list.hashCode() + hash) * multiplier;
    }

    public static String appendChar(StringBuilder sb, Function0 actionCallback, char c) {
        sb.append(actionCallback);
        sb.append(c);
        return sb.toString();
    }
}
