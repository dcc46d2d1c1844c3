package base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import org.koin.androidx.viewmodel.ViewModelOwner
import app.main.MainViewModel
import com.calnoto.consumer.presentation.shared.command.fragment.SharedStateViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/*
 * The project's Koin view-model helpers for fragments (the screens also spelled them app.ui.* and
 * ui.*). Each takes the definition's constructor arguments as an array built on first use, so
 * navigation arguments are read only once the fragment has them. Like app/ui/KoinParamsLambda, each
 * passes the activity's MainViewModel first: the definitions read it as parameter 0.
 */

/** The Koin parameters of a screen's view model: the activity's MainViewModel, then [parameters]. */
fun Fragment.mainViewModelFirst(parameters: Array<out Any?>) =
    parametersOf(getSharedViewModel<MainViewModel>(), *parameters)

/**
 * A screen's view model follows the screen: a [SharedStateViewModel] gets onScreenVisible (tab bar,
 * spinner, analytics screen) on each resume, as every inlined first-commit site registers it
 * (`.also { lifecycle.addObserver(it.lifecycleObserver) }`). Registering the same observer again is
 * ignored by the lifecycle.
 */
fun <T : ViewModel> Fragment.observedByScreen(viewModel: T): T = viewModel.also {
    if (it is SharedStateViewModel) lifecycle.addObserver(it.lifecycleObserver)
}

/**
 * The screen's own state-saving view model T from Koin (in the fragment's store, as the first
 * commit's inlined sites keep theirs), created with [parameters] (the definition's constructor
 * arguments, e.g. a screen's navigation arguments) on first request.
 * Unlike Koin's lazy stateViewModel delegate this returns the instance itself, so screens
 * call it inside their own `by lazy { }`, once their arguments are there.
 */
inline fun <reified T : ViewModel> Fragment.sharedStateViewModel(vararg parameters: Any?): T =
    observedByScreen(getStateViewModel(parameters = { mainViewModelFirst(parameters) }))

/**
 * Lazy form of [sharedStateViewModel]: the screen's own state-saving view model T, created on
 * first read with the values [args] returns.
 */
inline fun <reified T : ViewModel> Fragment.sharedStateViewModel(
    noinline args: () -> Array<out Any?>
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    observedByScreen(getStateViewModel<T>(parameters = { mainViewModelFirst(args()) }))
}

/** Lazy view model T of this fragment, created with the values [arguments] returns. */
inline fun <reified T : ViewModel> Fragment.viewModel(
    noinline arguments: () -> Array<out Any?> = { emptyArray() }
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    observedByScreen(getViewModel<T>(parameters = { mainViewModelFirst(arguments()) }))
}

/** Lazy state-saving view model T of this fragment (the screens' ui.stateViewModel), created with [arguments]. */
inline fun <reified T : ViewModel> Fragment.stateViewModel(
    noinline arguments: () -> Array<out Any?> = { emptyArray() }
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    observedByScreen(getStateViewModel<T>(parameters = { mainViewModelFirst(arguments()) }))
}

/** Same as [viewModel]: lazy view model T of this fragment, created with [arguments]. */
inline fun <reified T : ViewModel> Fragment.viewModels(
    noinline arguments: () -> Array<out Any?> = { emptyArray() }
): Lazy<T> = viewModel(arguments)

/** Same as [viewModel]: lazy view model T of this fragment, created with [arguments]. */
inline fun <reified T : ViewModel> Fragment.lazyViewModel(
    noinline arguments: () -> Array<out Any?> = { emptyArray() }
): Lazy<T> = viewModel(arguments)

/** Lazy view model T shared with the hosting activity, created with [arguments]. */
inline fun <reified T : ViewModel> Fragment.activityViewModel(
    noinline arguments: () -> Array<out Any?> = { emptyArray() }
): Lazy<T> = sharedViewModel(parameters = { mainViewModelFirst(arguments()) })

/**
 * Lazy view model T shared by the screens of the navigation graph that holds this fragment's
 * destination: it lives as long as that graph's back stack entry.
 */
inline fun <reified T : ViewModel> Fragment.sharedNavGraphViewModel(
    noinline arguments: () -> Array<out Any?> = { emptyArray() }
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    val navController = NavHostFragment.findNavController(this)
    val graphId = navController.currentDestination?.parent?.id ?: navController.graph.id
    val entry = navController.getBackStackEntry(graphId)
    getViewModel<T>(owner = { ViewModelOwner.from(entry, entry) }, parameters = { mainViewModelFirst(arguments()) })
}
