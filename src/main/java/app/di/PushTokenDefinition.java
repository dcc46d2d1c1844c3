/*
 * Koin definition that combines the FirebaseInstallations and FirebaseMessaging instances into a
 * FirebaseAdapter. Both are taken from the container rather than requested from Firebase directly.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.messaging.FirebaseMessaging;
import kotlin.jvm.functions.Function2;
import com.google.firebase.installations.FirebaseInstallations;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import app.firebase.FirebaseAdapter;
import org.koin.core.scope.Scope;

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
        // Relies on FirebaseInstallations and FirebaseMessaging being bound, which TokenProviderDefinition
        // and MessagingDefinition supply.
        return new FirebaseAdapter(
                (FirebaseInstallations) single.get(Reflection.getOrCreateKotlinClass(FirebaseInstallations.class), null, null),
                (FirebaseMessaging) single.get(Reflection.getOrCreateKotlinClass(FirebaseMessaging.class), null, null)
        );
    }
}
