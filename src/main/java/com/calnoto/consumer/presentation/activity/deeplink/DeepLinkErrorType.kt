package com.calnoto.consumer.presentation.activity.deeplink

/**
 * Error cases that can come up while handling a deep link.
 */
enum class DeepLinkErrorType {
    DEEP_LINK_DATA_NOT_REACHABLE,
    INTERNET_CONNECTION,
    /**
     * Used when the linked content is reached but cannot be shown.
     */
    UNABLE_TO_DISPLAY,
    SERVICE_FAILURE
}
