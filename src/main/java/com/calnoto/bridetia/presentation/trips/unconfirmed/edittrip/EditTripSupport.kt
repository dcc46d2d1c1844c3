package com.calnoto.bridetia.presentation.trips.unconfirmed.edittrip

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass
import app.binding.HomeBinding
import app.binding.SearchInputBinding
import app.command.CommandLiveEvent
import app.command.SimpleCommand

/*
 * The edit-trip binding's views and the command channel under the names EditTripFragment uses.
 */

/** The "who was in the trip" choices. */
val HomeBinding.itemsList get() = primaryTravelMethodSelectionRecyclerView

/** The vehicle choices. */
val HomeBinding.secondaryList get() = secondaryTravelMethodSelectionRecyclerView

/** The "other method of travel" text field. */
val HomeBinding.travelMethodTextLayout: SearchInputBinding get() = headerBinding

val SearchInputBinding.textInputEditText get() = inputEditText

/** Delivers the view model's commands (never null) to [observer] while [owner] is started. */
@Suppress("UNCHECKED_CAST")
fun CommandLiveEvent<*>.observeNotNull(owner: LifecycleOwner, observer: Observer<SimpleCommand>) =
    (singleLiveEvent as LiveData<SimpleCommand>).observe(owner, observer)

/** Koin's view model of class [clazz] for this fragment, with the [owner] and [parameters] given. */
inline fun <reified T : ViewModel> Fragment.getViewModel(
    noinline owner: () -> ViewModelOwner,
    @Suppress("UNUSED_PARAMETER") clazz: KClass<T>,
    noinline parameters: () -> ParametersHolder
): T = getViewModel(owner = owner, parameters = parameters)
