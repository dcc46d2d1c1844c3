package app.di2;

import analytics.AnalyticsRepository;
import coroutines.CoroutineDispatcher;
import functions.Function2;
import app.home.items.ResourceSummarizer;
import intrinsics.Intrinsics;
import parameters.ParametersHolder;
import preferences.PreferencesRepository;
import app.resources.ResourceProvider;
import runtime.Lambda;
import runtime.Reflection;
import scope.Scope;
import app.di.ServiceModule;

/**
 * Single-scoped builder for ResourceSummarizer. It takes no caller parameters, but the holder must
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
        Intrinsics.checkNotNull(single, "$this$single");
        Intrinsics.checkNotNull(it, "it");
        // The dispatcher is looked up under the io qualifier. A lookup without the qualifier would
        // resolve a different binding, or none at all.
        return new ResourceSummarizer((CoroutineDispatcher) single.get(Reflection.classOf(CoroutineDispatcher.class), ServiceModule.ioDispatcherQualifier, null), (AnalyticsRepository) single.get(Reflection.classOf(AnalyticsRepository.class), null, null), (ResourceProvider) single.get(Reflection.classOf(ResourceProvider.class), null, null), (PreferencesRepository) single.get(Reflection.classOf(PreferencesRepository.class), null, null));
    }
}
