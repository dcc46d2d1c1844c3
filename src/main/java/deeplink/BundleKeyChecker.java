/*
 * Tests whether a Bundle holds a key, first pointing the bundle at a given class's loader.
 */
package deeplink;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class BundleKeyChecker {
    public static boolean hasKey(Bundle bundle, String name, Class<?> clazz, String key) {
        Intrinsics.checkNotNullParameter(bundle, name);
        // The loader is set before containsKey so that parcelled values of app classes can be
        // unpacked when the bundle is read.
        bundle.setClassLoader(clazz.getClassLoader());
        return bundle.containsKey(key);
    }
}
