package app.di;

import app.chat.ScreenSharingEngagementListener;
import checks.Intrinsics;
import coroutines.CoroutineScope;
import functions.Function2;
import jvm.Lambda;
import jvm.Reflection;
import parameter.ParametersHolder;
import scope.Scope;

/**
 * Single definition building ScreenSharingEngagementListener, despite the class name.
 */
public final class PreferencesDefinition extends Lambda implements Function2 {
    public static final PreferencesDefinition INSTANCE = new PreferencesDefinition();

    public PreferencesDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Its only dependency is the shared CoroutineScope, so its work lives as long as that
        // scope.
        return new ScreenSharingEngagementListener((CoroutineScope) single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null));
    }
}
