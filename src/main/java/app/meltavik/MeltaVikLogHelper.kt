package app.meltavik

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * Started by MeltaVikViewModel when the telematics account (score repository) is not loaded yet:
 * waits until a drive-state update finds it loaded, then fills in the screen's texts.
 */
class MeltaVikLogHelper(private val viewModel: MeltaVikViewModel, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.rtTelematicsRepo.observeDriveStates().first { viewModel.rtTelematicsRepo.scoreRepository != null }
        viewModel.updateContent()
    }
}
