/*
 * Produces a DefaultHeaderItemProvider from four scope lookups. The first is a CoroutineDispatcher
 * selected by ServiceModule.ioDispatcherQualifier; AnalyticsRepository, ResourceProvider and
 * PreferencesRepository follow with no qualifier.
 */
package app.di2;

import analytics.AnalyticsRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function2;
import app.home.items.DefaultHeaderItemProvider;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.parameter.ParametersHolder;
import app.prefs.PreferencesRepository;
import app.resources.ResourceProvider;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import app.di.ServiceModule;

/**
 * Single-scoped builder for the HeaderItemProvider (DefaultHeaderItemProvider). It takes no caller parameters, but the holder must
 * still be non-null.
 */
public final class ResourceSummarizerDefinition extends Lambda implements Function2 {
    public static final ResourceSummarizerDefinition INSTANCE = new ResourceSummarizerDefinition();

    public ResourceSummarizerDefinition() {
        super(2);
    }

    @Override // functions.Function2
    public Object invoke(Object o1, Object o2) {
        Scope single = (Scope) o1;
        ParametersHolder it = (ParametersHolder) o2;
        // Both checks throw before any lookup when the scope receiver or the holder is null, so a
        // failed call creates no dependency.
        Intrinsics.checkNotNull(single, "$this$single");
        Intrinsics.checkNotNull(it, "it");
        // The dispatcher lookup must carry the qualifier. An unqualified get for
        // CoroutineDispatcher would match a default binding rather than the one ServiceModule
        // names.
        return new DefaultHeaderItemProvider((CoroutineDispatcher) single.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), ServiceModule.ioDispatcherQualifier, null), (AnalyticsRepository) single.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null), (ResourceProvider) single.get(Reflection.getOrCreateKotlinClass(ResourceProvider.class), null, null), (PreferencesRepository) single.get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null));
    }
}
