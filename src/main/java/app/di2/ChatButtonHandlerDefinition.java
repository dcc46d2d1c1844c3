/*
 * Koin provider lambda that builds a ChatButtonHandlerImpl. CoreModuleDefinition registers
 * INSTANCE as the singleton provider for ChatButtonHandler, so Koin calls it on first request and
 * reuses the result.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.chat.ChatEventsBroadcaster;
import app.chat.ChatRepository;
import app.chat.EngagementStateHolder;
import app.login.LoginRepo;
import app.remoteconfig.LandingDataSource;
import chat.ChatButtonHandlerImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ChatButtonHandlerDefinition extends Lambda implements Function2 {
    /**
     * One shared instance serves every registration that refers to this lambda, since it holds no
     * state.
     */
    public static final ChatButtonHandlerDefinition INSTANCE = new ChatButtonHandlerDefinition();

    public ChatButtonHandlerDefinition() {
        // Arity two matches Koin's provider shape: the resolving scope and the parameter holder.
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // Resolves six dependencies from the calling scope by type alone, with no qualifier and no
        // parameters, in constructor-argument order. The parameter holder is ignored. Each get
        // throws if no definition for that type can be reached from the scope.
        return new ChatButtonHandlerImpl((ChatEventsBroadcaster) scope.get(Reflection.getOrCreateKotlinClass(ChatEventsBroadcaster.class), null, null), (AnalyticsRepository) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (ChatRepository) scope.get(Reflection.getOrCreateKotlinClass(ChatRepository.class), null, null), (LandingDataSource) scope.get(Reflection.getOrCreateKotlinClass(LandingDataSource.class), null, null), (LoginRepo) scope.get(Reflection.getOrCreateKotlinClass(LoginRepo.class), null, null), (EngagementStateHolder) scope.get(Reflection.getOrCreateKotlinClass(EngagementStateHolder.class), null, null));
    }
}
