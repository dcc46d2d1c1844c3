package claims

/**
 * Runs once per config emission, so later emissions overwrite the earlier links.
 */
suspend fun ClaimsViewModel.fetchRemoteConfigUrls() {
    remoteConfigRepo.getRemoteConfig().collect { config ->
        val targetedUrls = config.targetedAppUrls
        primaryUrls = targetedUrls.fileClaimURL
        secondaryUrls = targetedUrls.shouldIFileURL
        tertiaryUrls = targetedUrls.manageMyClaimURL
    }
}
