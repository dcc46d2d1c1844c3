/*
 * Mirrors the view model's refreshing state onto the swipe-to-refresh indicator. load suspends
 * while it collects refreshingFlow and hands each Boolean to RefreshEmitter.
 */
package app.policy.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solvobex.pm.internet.mobile.android.libertymutual.R
import com.calnoto.consumer.presentation.policylist.PolicyListFragment
import kotlinx.coroutines.flow.FlowCollector

class LoadPolicyListCoroutine(private val fragment: PolicyListFragment) {
    suspend fun load() {
        fragment.viewModel.refreshingFlow.collect(RefreshEmitter(fragment))
    }

    /**
     * Shows or hides the swipe-to-refresh indicator for each emitted refreshing state.
     */
    class RefreshEmitter(private val fragment: PolicyListFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // requireView throws IllegalStateException once the fragment has no view, so
            // collection must stop before the view is destroyed.
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipetoRefreshLayout).setRefreshing(value)
        }
    }
}
