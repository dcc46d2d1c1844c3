/*
 * Wraps a one-argument badge callback and a fixed DrivingBadge into a no-argument function, so a
 * holder of it can later run callback(drivingBadge) without knowing the badge.
 */
package achievements;

import app.badge.BadgeState;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ItemActionCallback extends Lambda implements kotlin.jvm.functions.Function0 {
    public final Function1<BadgeState.DrivingBadge, Unit> callback;
    public final BadgeState.DrivingBadge drivingBadge;

    public ItemActionCallback(Function1<? super BadgeState.DrivingBadge, Unit> callback, BadgeState.DrivingBadge drivingBadge) {
        // 0 is the arity passed to the Kotlin Lambda base, matching invoke's empty parameter list.
        super(0);
        this.callback = (Function1<BadgeState.DrivingBadge, Unit>) callback;
        this.drivingBadge = drivingBadge;
    }

    @Override
    public Object invoke() {
        this.callback.invoke(this.drivingBadge);
        return Unit.INSTANCE;
    }
}
