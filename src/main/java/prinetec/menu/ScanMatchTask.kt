@file:JvmName("ScanMatchTask")
package prinetec.menu

import androidx.lifecycle.viewModelScope
import app.remoteconfig.collectRemoteConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The terms link opened from the program menu is tracked as a URL load (the code's ScanMatchTask coroutine). */
fun launchTrackUrlLoad(viewModel: PrineTecViewModel, url: String): Job = viewModel.viewModelScope.launch {
    viewModel.remoteConfigRepo.collectRemoteConfig { config ->
        viewModel.analyticsRepo.trackUrlLoadEvent(url, config.targetedAppUrls)
    }
}
