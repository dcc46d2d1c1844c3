package policy

/**
 * Runs once per config emission, so later emissions overwrite the earlier links.
 */
suspend fun PolicyViewModel.fetchRemoteConfigUrls() {
    remoteConfigRepo.getRemoteConfig().collect { config ->
        val targetedUrls = config.targetedAppUrls
        primaryUrls = targetedUrls.viewDocumentsURL
        secondaryUrls = targetedUrls.policyOverviewURL
    }
}
