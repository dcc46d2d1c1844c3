/*
 * A one-argument function object that maps a policy summary to its policy number as text, shared
 * through the single INSTANCE field.
 */
package app.policies;

import app.graphql.queries.PoliciesSummaryQuery;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ExpirationDateMapper extends Lambda<String> implements Function1<PoliciesSummaryQuery.Policy, String> {
    public static final ExpirationDateMapper INSTANCE = new ExpirationDateMapper();

    public ExpirationDateMapper() {
        super(1);
    }

    @Override
    public final String invoke(PoliciesSummaryQuery.Policy policy) {
        // String.valueOf turns a null policy or a null number into the text "null", so the result
        // is never null.
        return String.valueOf(policy != null ? policy.policyNumber : null);
    }
}
