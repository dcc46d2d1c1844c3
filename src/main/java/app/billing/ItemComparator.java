/*
 * Orders BillingOverviewSummary items by their position field using compareValues, which ranks
 * null below any non-null value.
 */
package app.billing;

import kotlin.comparisons.ComparisonsKt;

import app.remoteconfig.model.BillingOverviewSummary;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator<T> {
    @Override
    public int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((BillingOverviewSummary) t).position, ((BillingOverviewSummary) t2).position);
    }
}
