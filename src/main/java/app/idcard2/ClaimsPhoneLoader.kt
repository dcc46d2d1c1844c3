/*
 * On each remote-config emission, copies its claims phone value into the view model's targetedUrls
 * field.
 */
package app.idcard2

class ClaimsPhoneLoader(private val viewModel: IdCardDetailViewModel) {
    suspend fun setClaimsPhoneNumberFromRemoteConfig() {
        viewModel.remoteConfigRepo.getRemoteConfig().collect {
            viewModel.targetedUrls.set(it.targetedAppUrls.claimsPhoneNumber)
        }
    }
}
