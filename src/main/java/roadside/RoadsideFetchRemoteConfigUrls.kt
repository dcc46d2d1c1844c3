/*
 * Fills the roadside view model's targeted URLs from remote config and then chooses the assistance
 * button. For each emitted config, it overwrites the four URL fields. It then asks the action
 * resolver for a button type, using the online state and the request URL. Finally it maps that
 * type to a button action, whose delegate updates the button text.
 */
package roadside

import app.tracking2.RoadsideElement
import com.solvobex.pm.internet.mobile.android.libertymutual.R

internal suspend fun RoadsideViewModel.fetchRemoteConfigUrls() {
    remoteConfigRepo.getRemoteConfig().collect { config ->
        val targetedUrls = config.targetedAppUrls
        requestAssistanceUrl = targetedUrls.roadsideAssistanceURL
        callNumber = targetedUrls.roadsideAssistancePhoneCallURL
        needMoreInfoUrl = targetedUrls.roadsideAssistanceMoreInfoURL
        addCoverageUrl = targetedUrls.editPolicyURL
        // The resolver sees the request URL just assigned above, so the four assignments must come
        // first.
        buttonType = roadsideAssistanceActionBuilder.resolve(
            isOnline(),
            requestAssistanceUrl
        )
        roadsideAssistanceButtonAction = when (buttonType) {
            ActionType.CALL -> RoadsideViewModel.RoadsideAssistanceAction(
                R.string.roadside_call_button,
                callNumber,
                RoadsideElement.CALL_ROADSIDE_ASSISTANCE_BUTTON
            )
            ActionType.URL,
            ActionType.URL_WITH_PROMPT -> RoadsideViewModel.RoadsideAssistanceAction(
                R.string.roadside_request_assistance_button,
                requestAssistanceUrl,
                RoadsideElement.REQUEST_ROADSIDE_ASSISTANCE_BUTTON
            )
            // A null type gives no action, and the delegate then leaves the earlier button label
            // unchanged.
            null -> null
        }
    }
}
