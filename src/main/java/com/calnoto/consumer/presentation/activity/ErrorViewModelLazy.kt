/*
 * Supplies a DeepLinkViewModel from Koin for the held activity whenever it is invoked. The view
 * model's owner comes from the parameters function.
 */
package com.calnoto.consumer.presentation.activity

import androidx.activity.ComponentActivity
import app.main.DeepLinkViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.Qualifier

class ErrorViewModelLazy(
    private val activity: ComponentActivity,
    scope: Qualifier?,
    qualifier: (() -> Any?)?,
    private val parameters: () -> ViewModelOwner,
    extra: (() -> Any?)?
) : () -> DeepLinkViewModel {
    override fun invoke(): DeepLinkViewModel {
        // The parameters function fills the second argument, and null goes in the first and third.
        // Repeated calls reuse the view model already held in the owner's store.
        return activity.getViewModel<DeepLinkViewModel>(null, parameters, null)
    }
}
