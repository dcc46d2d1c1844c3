/*
 * Zero-argument callback tied to one leaderboard operator: invoking it builds OperatorDirections
 * from the operator's id and passes them to the navigation callback it was given.
 */
package app.leaderboard.ui;

import androidx.navigation.NavDirections;

import app.graphql.adapter.LeaderboardQuery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import navigation.OperatorDirections;

public final class OperatorSelectAction extends Lambda implements Function0 {
    public final LeaderboardQuery.Operator2 item;
    public final Function1<NavDirections, Unit> callback;

    @Override public Object invoke() {
        final Function1<NavDirections, Unit> callback = this.callback;
        final String operatorId = item.operatorId;
        // Throws if the operator has no id, before any navigation is requested.
        Intrinsics.checkNotNullParameter(operatorId, "operatorId");
        callback
            .invoke(new OperatorDirections(operatorId));
        return Unit.INSTANCE;
    }

    public OperatorSelectAction(
        final Function1<? super NavDirections, Unit> callback,
        final LeaderboardQuery.Operator2 item
    ) {
        super(0);

        // The cast holds because a function accepting any supertype of NavDirections accepts
        // NavDirections.
        this.callback = (Function1<NavDirections, Unit>) callback;
        this.item = item;
    }
}
