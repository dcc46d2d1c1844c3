/*
 * Koin definition that hands out the FirebaseMessaging instance rather than constructing one.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.messaging.FirebaseMessaging;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MessagingDefinition extends Lambda implements Function2 {
    public static final MessagingDefinition INSTANCE = new MessagingDefinition();

    public MessagingDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The object comes from FirebaseMessaging.getInstance(), so nothing is resolved from the
        // scope.
        return FirebaseMessaging.getInstance();
    }
}
