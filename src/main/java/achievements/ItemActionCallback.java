package achievements;

import app.badge.BadgeState;

import mi.r_2;

import yi.l_2;

import zi.i_2;

/**
 * Zero-argument action that hands the stored badge to the callback when invoked, so a list item
 * can fire it without knowing the badge.
 */
public final class ItemActionCallback extends i_2 implements yi.a_2 {
    public final l_2<BadgeState.DrivingBadge, r_2> callback;
    public final BadgeState.DrivingBadge drivingBadge;

    public ItemActionCallback(l_2<? super BadgeState.DrivingBadge, r_2> callback, BadgeState.DrivingBadge drivingBadge) {
        super(0);
        this.callback = (l_2<BadgeState.DrivingBadge, r_2>) callback;
        this.drivingBadge = drivingBadge;
    }

    @Override
    public Object invoke() {
        this.callback.c(this.drivingBadge);
        return r_2.a;
    }
}
