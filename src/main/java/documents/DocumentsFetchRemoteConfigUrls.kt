/*
 * Collects remote config and stores its view-documents targeted URL on the view model.
 */
package documents

suspend fun DocumentsViewModel.fetchRemoteConfigUrls() {
    remoteConfigRepo.getRemoteConfig().collect { config ->
        targetedUrls = config.targetedAppUrls.viewDocumentsURL
    }
}
