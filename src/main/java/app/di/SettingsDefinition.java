/*
 * Koin definition that builds GliaChatClient from six collaborators: a CoroutineScope, a
 * VisitorInfoUpdater, the ChatRepository, a ChatEventsBroadcaster, ChatAnalytics and the
 * AttributesProvider.
 */
package app.di;

import app.chat.AttributesProvider;
import app.chat.ChatAnalytics;
import app.chat.ChatEventsBroadcaster;
import app.chat.ChatRepository;
import app.chat.GliaChatClient;
import app.chat.VisitorInfoUpdater;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SettingsDefinition extends Lambda implements Function2 {
    public static final SettingsDefinition INSTANCE = new SettingsDefinition();

    public SettingsDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // AttributesProvider is registered in ModuleDefinition as a root-scope singleton, and
        // ChatAnalytics is requested by type. The six lookups run in argument order, and any
        // unbound collaborator stops the process before the GliaChatClient constructor is called.
        return new GliaChatClient(
                (CoroutineScope) single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (VisitorInfoUpdater) single.get(Reflection.getOrCreateKotlinClass(VisitorInfoUpdater.class), null, null),
                (ChatRepository) single.get(Reflection.getOrCreateKotlinClass(ChatRepository.class), null, null),
                (ChatEventsBroadcaster) single.get(Reflection.getOrCreateKotlinClass(ChatEventsBroadcaster.class), null, null),
                (ChatAnalytics) single.get(Reflection.getOrCreateKotlinClass(ChatAnalytics.class), null, null),
                (AttributesProvider) single.get(Reflection.getOrCreateKotlinClass(AttributesProvider.class), null, null)
        );
    }
}
