/*
 * A single Predicate class whose kind chooses one of three checks on an untyped argument: kind 0
 * tests a stack trace element, kind 1 a Gson JsonArray, and any other value a ResolveInfo.
 */
package com.zenrolix.androidsdk.internal;

import android.content.pm.ResolveInfo;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public static final FilterPredicate stackTraceFilter = new FilterPredicate(0),
            jsonFilter = new FilterPredicate(1),
            resolveInfoFilter = new FilterPredicate(2);
    public final int kind;

    public FilterPredicate(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(final Object arg0) {
        boolean test;
        switch (kind) {
            // Every kind except 0 and 1 ends up here; an argument of the wrong type for its kind
            // throws ClassCastException.
            default: {
                test = PushNotificationsImpl.isNotFirebaseService((ResolveInfo) arg0);
                break;
            }
            case 1: {
                test = JsonUtils.hasAnyElements((com.google.gson.JsonArray) arg0);
                break;
            }
            case 0: {
                test = ClientLogger.isNotNativeFrame((StackTraceElement) arg0);
                break;
            }
        }
        return test;
    }
}
