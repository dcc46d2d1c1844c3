package base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedStateViewModel
import org.koin.core.parameter.parametersOf

/**
 * The activity-shared, state-saving view model T from Koin, created with [parameters] (the
 * definition's constructor arguments, e.g. a screen's navigation arguments) on first request.
 * Unlike Koin's lazy sharedStateViewModel delegate this returns the instance itself, so screens
 * call it inside their own `by lazy { }`, once their arguments are there.
 */
inline fun <reified T : ViewModel> Fragment.sharedStateViewModel(vararg parameters: Any?): T =
    getSharedStateViewModel(parameters = { parametersOf(*parameters) })
