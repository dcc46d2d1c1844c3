package app.bridetia.telematics

import app.payload.AbTestGroup
import app.badge.BadgeState
import kotlinx.coroutines.flow.Flow

/**
 * syncTrips is a suspend-style call that takes the A/B test group. The other members are
 * synchronous reads apart from the stats flow.
 */
interface SoftBrakingRepository {
   suspend fun syncTrips(group: AbTestGroup?)

   fun observeStats(): Flow<BadgeState.NewBadgeEarned>

   val trips: List<BadgeState.DrivingBadge>

   val stats: SoftBrakingData?

   fun initialize()
}

