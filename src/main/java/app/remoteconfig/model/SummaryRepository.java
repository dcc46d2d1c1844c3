package app.remoteconfig.model;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import sl.c0_2;

/**
 * Source of the summary cards; the list, flow, load and refresh methods all expose the same
 * ResourceItem data.
 */
public interface SummaryRepository {
    List<ResourceItem> getSummaries();

    c0_2<List<ResourceItem>> getSummariesFlow();

    /**
     * The suspend call returns the loaded list through the continuation.
     */
    Object loadSummaries(Continuation<? super List<? extends ResourceItem>> continuation);

    Object refresh(Continuation<? super Unit> continuation);
}
