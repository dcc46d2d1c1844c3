/*
 * Koin definition that builds LogFileManagerImpl from six dependencies: an Android Context, the
 * LoginRepo, the PreferencesRepository, the Moshi instance, a ForegroundStateSource and a
 * CoroutineScope, all taken from the scope being resolved.
 */
package app.di;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.squareup.moshi.Moshi;
import kotlinx.coroutines.CoroutineScope;
import app.lifecycle.ForegroundStateSource;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.logging.LogFileManagerImpl;
import app.login.LoginRepo;
import org.koin.core.parameter.ParametersHolder;
import app.prefs.PreferencesRepository;
import org.koin.core.scope.Scope;

public final class SyncRepositoryDefinition extends Lambda implements Function2 {
    public static final SyncRepositoryDefinition INSTANCE = new SyncRepositoryDefinition();

    public SyncRepositoryDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        Scope single = (Scope) p;
        ParametersHolder it = (ParametersHolder) obj;
        // A null scope or parameter holder fails here, before any lookup runs.
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // All six lookups are unqualified and run in argument order. The Context is resolved
        // first, so a container without a Context binding fails before any other dependency is
        // touched.
        return new LogFileManagerImpl(
                (Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (LoginRepo) single.get(Reflection.getOrCreateKotlinClass(LoginRepo.class), null, null),
                (PreferencesRepository) single.get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null),
                (Moshi) single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null),
                (ForegroundStateSource) single.get(Reflection.getOrCreateKotlinClass(ForegroundStateSource.class), null, null),
                (CoroutineScope) single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null)
        );
    }
}
