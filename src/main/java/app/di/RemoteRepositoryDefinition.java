/*
 * Koin definition that builds LogApiClientImpl from five dependencies: the TalvaTra registered in
 * ModuleDefinition, the Moshi instance, an EndpointProvider, the PreferencesRepository and a
 * SessionIdProvider. All five are fetched from the scope being resolved, by class and with no
 * qualifier.
 */
package app.di;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Moshi;
import app.endpoints.EndpointProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.logging.LogApiClientImpl;
import app.network.TalvaTra;
import org.koin.core.parameter.ParametersHolder;
import app.prefs.PreferencesRepository;
import org.koin.core.scope.Scope;
import session.SessionIdProvider;

public final class RemoteRepositoryDefinition extends Lambda implements Function2 {
    public static final RemoteRepositoryDefinition INSTANCE = new RemoteRepositoryDefinition();

    public RemoteRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;

        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // The five gets are evaluated left to right before the constructor runs. An unbound
        // SessionIdProvider, for example, fails only after the first four have already been
        // resolved.
        return new LogApiClientImpl(
                (TalvaTra) single.get(Reflection.getOrCreateKotlinClass(TalvaTra.class), null, null),
                (Moshi) single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null),
                (EndpointProvider) single.get(Reflection.getOrCreateKotlinClass(EndpointProvider.class), null, null),
                (PreferencesRepository) single.get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null),
                (SessionIdProvider) single.get(Reflection.getOrCreateKotlinClass(SessionIdProvider.class), null, null)
        );
    }
}
