package app.graphql.adapter2

import com.calnoto.consumer.data.policyinformation.PoliciesData
import com.calnoto.consumer.data.remoteconfig.RemoteConfig
import com.calnoto.consumer.data.remoteconfig.TargetedUrls

/**
 * The view-documents URL for the policy with [policyNumber]; a policy without one (or no match)
 * falls back to the remote config's viewDocumentsURL.
 */
fun List<PoliciesData.Policy>.findTargetedUrls(policyNumber: String?, remoteConfig: RemoteConfig): TargetedUrls? =
    firstOrNull { it.policyNumber == policyNumber }?.viewDocumentsURL
        ?: remoteConfig.targetedAppUrls.viewDocumentsURL
