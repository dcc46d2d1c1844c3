package remoteconfig

/**
 * Common base of the remote config sections (RemoteConfig and its AppToggles, TargetedAppUrls,
 * TargetedUrls, MinimumSupportedVersion, ChatConfiguration), which the code names as
 * app.remoteconfig.RemoteConfigItem, remoteconfig.RemoteConfigItem and remoteconfig.BuilderAppender.
 */
abstract class RemoteConfigItem
