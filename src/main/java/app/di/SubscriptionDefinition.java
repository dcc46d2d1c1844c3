/*
 * Koin definition that creates PushNotificationsRepoImpl from the IO-qualified dispatcher, the
 * ApiService and a TokenRepository, all resolved from the calling scope.
 */
package app.di;

import app.data.ApiService;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import pushnotifications.PushNotificationsRepoImpl;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;
import app.auth.firebase.TokenRepository;

public final class SubscriptionDefinition extends Lambda implements Function2 {
    public static final SubscriptionDefinition INSTANCE = new SubscriptionDefinition();

    public SubscriptionDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // ApiService is fetched into a local before the dispatcher, so it is resolved first even
        // though the constructor takes it second.
        ApiService apiService = (ApiService) single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
        StringQualifier namedQualifier = ServiceModule.ioDispatcherQualifier;
        // The argument order is dispatcher, API client, then token repository, matching the
        // constructor. A missing TokenRepository binding fails the call after the other two have
        // been resolved.
        return new PushNotificationsRepoImpl(
                (CoroutineDispatcher) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), namedQualifier, null),
                apiService,
                (TokenRepository) single.get(Reflection.getOrCreateKotlinClass(TokenRepository.class), null, null)
        );
    }
}
