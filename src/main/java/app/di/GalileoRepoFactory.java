/*
 * Koin definition for GalileoRepoImpl: invoke resolves the Application, a ForegroundStateSource, a
 * CoroutineScope and a Moshi instance from the calling scope, all without qualifiers, and passes
 * them in that order to a new repo.
 */
package app.di;

import android.app.Application;
import app.analytics.work.GalileoRepoImpl;
import app.lifecycle.ForegroundStateSource;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class GalileoRepoFactory extends Lambda<GalileoRepoImpl> implements Function2<Scope, org.koin.core.parameter.ParametersHolder, GalileoRepoImpl> {
    public final static GalileoRepoFactory INSTANCE = new GalileoRepoFactory();

    public GalileoRepoFactory() {
        super(2);
    }

    @Override
    public GalileoRepoImpl invoke(Scope $this$single, org.koin.core.parameter.ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Argument order must follow the GalileoRepoImpl constructor; every lookup completes
        // before construction, so one unbound type makes Koin throw and nothing is built. The
        // CoroutineScope comes from the same unqualified lookup UpdateServiceFactory uses.
        return new GalileoRepoImpl((Application) $this$single.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (ForegroundStateSource) $this$single.get(Reflection.getOrCreateKotlinClass(ForegroundStateSource.class), null, null),
                (CoroutineScope) $this$single.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
                (com.squareup.moshi.Moshi) $this$single.get(Reflection.getOrCreateKotlinClass(com.squareup.moshi.Moshi.class), null, null));
    }
}
