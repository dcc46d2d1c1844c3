package documents

/**
 * Collects for as long as the config flow emits, so the caller stays suspended and each emission
 * replaces targetedUrls.
 */
internal suspend fun DocumentsViewModel.fetchRemoteConfigUrls() {
    remoteConfigRepo.remoteConfig.collect { config ->
        targetedUrls = config.targetedAppUrls.viewDocumentsURL
    }
}
