/*
 * Keeps a refreshAuthenticationData coroutine running only while the manager is started and the
 * app process is in the foreground. start and stop set the shared hasStarted flag and launch or
 * cancel the job. An observer, registered on the process lifecycle at construction, cancels the
 * job when the app goes to the background. It relaunches the job on return only if start was
 * called. Each launch cancels the previous job first, so at most one refresh job is held.
 */
package com.calnoto.consumer.data.authtoken

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.calnoto.consumer.data.SupervisorScope
import com.calnoto.consumer.data.graphql.GraphQLClient
import com.calnoto.consumer.data.logging.LOG
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AuthenticationTokenManagerImpl(
    private val graphQLClient: GraphQLClient,
    dispatcher: CoroutineDispatcher
) : AuthenticationTokenManager {
    private var hasStarted = false

    private var tokenRefreshJob: Job? = null
    private val supervisorScope = SupervisorScope(dispatcher)

    init {
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(ApplicationLifecycleObserver())
    }

    override fun start() {
        LOG.app.c("Token refresh process started")
        hasStarted = true

        // Cancelling any earlier job first stops a repeated start from running two refresh loops
        // at once.
        tokenRefreshJob?.cancel()
        tokenRefreshJob = supervisorScope.launch { refreshAuthenticationData() }
    }

    override fun stop() {
        LOG.app.c("Token refresh process stopped")

        // The field keeps the cancelled Job, and cancelling it again later does nothing.
        tokenRefreshJob?.cancel()
        hasStarted = false
    }

    private inner class ApplicationLifecycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            // The flag stops a return to the foreground from reviving refresh before start or
            // after stop.
            if (hasStarted) {
                tokenRefreshJob?.cancel()
                tokenRefreshJob = supervisorScope.launch { refreshAuthenticationData() }

                LOG.app.c("Token refresh process resumed")
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onStop() {
            if (hasStarted) {
                LOG.app.c("Token refresh process paused")
            }

            // This cancels whether or not the manager was started; with no job, nothing happens.
            tokenRefreshJob?.cancel()
        }
    }
}
