/*
 * Singleton one-argument function that returns the text field of a ResourceSummaryQuery.BodyText.
 */
package app.remoteconfig.model;

import app.graphql.queries.ResourceSummaryQuery;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemTitleSelector extends Lambda<Object> implements Function1<Object, Object> {
    public static final ItemTitleSelector INSTANCE = new ItemTitleSelector();

    public ItemTitleSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ResourceSummaryQuery.BodyText it = (ResourceSummaryQuery.BodyText) o;
        Intrinsics.checkNotNullParameter(it, "it");
        return it.text;
    }
}
