package app.bridetia.telematics;

import app.payload.AbTestGroup;

import app.badge.BadgeState;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * syncTrips is a suspend-style call that takes the A/B test group. The other members are
 * synchronous reads apart from the stats flow.
 */
public interface SoftBrakingRepository {
   Object syncTrips(AbTestGroup group, Continuation<? super Unit> continuation);

   Flow<BadgeState.NewBadgeEarned> observeStats();

   List<BadgeState.DrivingBadge> getTrips();

   SoftBrakingData getStats();

   void initialize();
}
