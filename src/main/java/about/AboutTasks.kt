@file:JvmName("AboutTasks")
package about

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The About menu's two coroutines (the code's LoadAboutItemsTask and OpenLinkTask), in the view model's scope. */
fun launchLoadItems(viewModel: AboutViewModel): Job = viewModel.viewModelScope.launch { FetchRemoteConfigUrls(viewModel)() }

fun launchOpenLink(viewModel: AboutViewModel, link: String): Job = viewModel.viewModelScope.launch { TrackLaunchBrowserSuspend(viewModel, link)() }
