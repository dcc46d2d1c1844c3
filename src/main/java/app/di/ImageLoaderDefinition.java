/*
 * Koin definition that returns an AndroidPushNotifier built from the Android Context in the scope
 * being resolved.
 */
package app.di;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import pushnotifications.AndroidPushNotifier;
import org.koin.core.scope.Scope;

public final class ImageLoaderDefinition extends Lambda implements Function2 {
    public static final ImageLoaderDefinition INSTANCE = new ImageLoaderDefinition();

    public ImageLoaderDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The Context is the only dependency. Without a Context binding the get call fails before
        // the notifier is constructed.
        return new AndroidPushNotifier((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
    }
}
