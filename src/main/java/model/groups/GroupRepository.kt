package model.groups

import app.payload.AbTestFeature
import app.payload.AbTestGroup
import app.payload.Payload

interface GroupRepository {

    /**
     * Retrieve the relevant group for an [AbTestFeature]
     *
     * @param feature the feature name
     * @return the group the user is allocated to within the specified feature
     */
    fun resolveGroup(feature: AbTestFeature): AbTestGroup

    /**
     * Asks the backend which group the user is in for [feature], sending the [groups] payloads
     * (null entries are left out).
     */
    suspend fun syncGroups(feature: AbTestFeature, groups: List<Payload?>)
}
