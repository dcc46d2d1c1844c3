package com.calnoto.consumer.presentation.activity

import androidx.activity.ComponentActivity

/**
 * The scope, qualifier and extra arguments are never used; only parameters reach the lookup.
 */
class ErrorViewModelLazy(
    private val activity: ComponentActivity,
    scope: dn.a_2?,
    qualifier: (() -> Any?)?,
    private val parameters: () -> rm.a_2,
    extra: (() -> Any?)?
) : () -> DeepLinkViewModel {
    /**
     * Resolved against the activity, so the view model outlives configuration changes.
     */
    override fun invoke(): DeepLinkViewModel {
        return r6.a_2.w(activity, null, null, parameters, DeepLinkViewModel::class, null)
    }
}
