package groups

import analytics.AnalyticsRepository
import app.data.ApiService
import app.data.Success
import app.payload.AbTestFeature
import app.payload.AbTestGroup
import app.payload.Payload
import com.calnoto.consumer.data.logging.LOG
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * A/B test groups: [syncGroups] asks the backend (ABTestingQuery) for the user's group in one
 * feature and keeps it; [resolveGroup] answers from the last synced result, CONTROL until one
 * came back or while the test is inactive.
 */
class GroupRepository(
    private val analyticsRepo: AnalyticsRepository,
    private val apiService: ApiService,
    private val ioDispatcher: CoroutineDispatcher,
) : model.groups.GroupRepository {

    private val groups = ConcurrentHashMap<AbTestFeature, AbTestGroup>()

    override fun resolveGroup(feature: AbTestFeature): AbTestGroup = groups[feature] ?: AbTestGroup.CONTROL

    override suspend fun syncGroups(feature: AbTestFeature, groups: List<Payload?>) {
        val result = withContext(ioDispatcher) { apiService.abTesting(feature, groups.filterNotNull()) }
        val abTesting = (result as? Success)?.data?.abTesting
        if (abTesting == null) {
            LOG.api.w("A/B test group for $feature could not be synced")
            return
        }
        this.groups[feature] = if (abTesting.isTestActive) abTesting.testGroup else AbTestGroup.CONTROL
        analyticsRepo.addUserProperties(mapOf(feature.rawValue to this.groups[feature]?.rawValue))
    }
}
