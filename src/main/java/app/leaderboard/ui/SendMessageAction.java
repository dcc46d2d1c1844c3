/*
 * Zero-argument callback bound to one card's call to action: invoking it passes that call to
 * action's Action to the callback given at construction and returns Unit.
 */
package app.leaderboard.ui;

import app.graphql.type.Action;
import app.content.DisplayCardsQuery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SendMessageAction extends Lambda implements Function0 {
    public final Function1<Action, Unit> callback;
    public final DisplayCardsQuery.LeaderboardCallToAction message;
    @Override public Object invoke() {
        callback.invoke(message.action);
        return Unit.INSTANCE;
    }

    public SendMessageAction(final Function1<? super Action, Unit> callback, final DisplayCardsQuery.LeaderboardCallToAction message) {
        super(0);

        // The cast holds because the callback accepts any supertype of Action.
        this.callback = (Function1<Action, Unit>) callback;
        this.message = message;
    }
}
