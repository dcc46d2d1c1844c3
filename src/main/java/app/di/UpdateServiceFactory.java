/*
 * Koin definition that builds a ChatRepoImpl from four unqualified scope lookups: a
 * UserProfileRepository, a PoliciesRepository, a StatusHolder and a CoroutineScope, passed to the
 * constructor in that order.
 */
package app.di;

import app.chat.ChatRepoImpl;
import app.policies.PoliciesRepository;
import app.userprofile.UserProfileRepository;
import app.utils.StatusHolder;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class UpdateServiceFactory extends Lambda<ChatRepoImpl> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, ChatRepoImpl> {
    public final static UpdateServiceFactory INSTANCE = new UpdateServiceFactory();

    public UpdateServiceFactory() {
        super(2);
    }

    @Override
    public ChatRepoImpl invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Argument order must follow the ChatRepoImpl constructor; each get runs before
        // construction, so one missing binding makes Koin throw and no repo is made. The
        // CoroutineScope lookup is the same unqualified one GalileoRepoFactory uses.
        return new ChatRepoImpl((UserProfileRepository) $this$single.get(Reflection.getOrCreateKotlinClass(UserProfileRepository.class), null, null),
                (PoliciesRepository) $this$single.get(Reflection.getOrCreateKotlinClass(PoliciesRepository.class), null, null),
                (StatusHolder) $this$single.get(Reflection.getOrCreateKotlinClass(StatusHolder.class), null, null),
                (CoroutineScope) $this$single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null));
    }
}
