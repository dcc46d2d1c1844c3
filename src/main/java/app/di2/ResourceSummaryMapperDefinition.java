/*
 * Koin provider lambda that creates a ResourceSummaryMapper whose only dependency is the
 * AnalyticsRepository.
 */
package app.di2;

import analytics.AnalyticsRepository;
import app.home.items.ResourceSummaryMapper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ResourceSummaryMapperDefinition extends Lambda implements Function2 {
    public static final ResourceSummaryMapperDefinition INSTANCE = new ResourceSummaryMapperDefinition();

    public ResourceSummaryMapperDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        // The AnalyticsRepository is looked up without a qualifier or parameters, and each call
        // builds a new mapper.
        return new ResourceSummaryMapper((AnalyticsRepository) scope.get(Reflection.getOrCreateKotlinClass(AnalyticsRepository.class), null, null));
    }
}
