@file:JvmName("Dispatchers")

package app.io

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * Koin view-model lookup for a fragment, in the argument order the screens use (qualifier, state,
 * owner, class, parameters): the owner (app.ui.LazyViewModelProvider / ActivityViewModelProvider)
 * gives the store the view model lives in, the parameters are built lazily
 * (app.ui.KoinParamsLambda). Java callers: Dispatchers.getViewModel(...).
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
fun <T : ViewModel> getViewModel(
    fragment: Fragment,
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> Any?,
    clazz: KClass<T>,
    parameters: (() -> ParametersHolder)?,
): T {
    val viewModelOwner = owner() as ViewModelOwner
    val factory = getViewModelFactory({ viewModelOwner }, clazz, qualifier, parameters, state, fragment.getKoinScope())
    return ViewModelProvider(viewModelOwner.storeOwner, factory).get(clazz.java)
}
