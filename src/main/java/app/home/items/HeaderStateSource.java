/*
 * Supplies header metadata as a Flow, driven by two notification flags and a permissions flag.
 */
package app.home.items;

import kotlinx.coroutines.flow.Flow;

public interface HeaderStateSource {
    Flow<HomeItemMetadata> observeHeaderState(boolean pushNotificationsEnabled, boolean policyAlertsEnabled, boolean rtPermissionsCorrect);
}
