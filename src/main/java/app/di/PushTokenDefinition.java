package app.di;

import checks.Intrinsics;
import com.google.firebase.messaging.FirebaseMessaging;
import functions.Function2;
import images.ImageCache;
import jvm.Lambda;
import jvm.Reflection;
import parameter.ParametersHolder;
import app.firebase.FirebaseAdapter;
import scope.Scope;

/**
 * Single definition building FirebaseAdapter, despite the class name.
 */
public final class PushTokenDefinition extends Lambda implements Function2 {
    public static final PushTokenDefinition INSTANCE = new PushTokenDefinition();

    public PushTokenDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Relies on ImageCache and FirebaseMessaging being bound, which TokenProviderDefinition
        // and MessagingDefinition supply.
        return new FirebaseAdapter(
                (ImageCache) single.get(Reflection.getOrCreateKotlinClass(ImageCache.class), null, null),
                (FirebaseMessaging) single.get(Reflection.getOrCreateKotlinClass(FirebaseMessaging.class), null, null)
        );
    }
}
