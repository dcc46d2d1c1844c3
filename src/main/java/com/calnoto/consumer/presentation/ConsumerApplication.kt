/*
 * Starts the application's services in a fixed order when the process launches. Koin is started
 * first because every later get() call resolves its object from that container. Logging and the
 * crash handler come next, then WorkManager is set up with worker factories built from Koin
 * objects. Only after that are analytics, the CMT repository, maps, notification channels and
 * remote config started.
 */
package com.calnoto.consumer.presentation

import android.app.Application
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkManager
import com.google.android.gms.maps.MapsInitializer
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.bridetia.data.cmt.CMTRepository
import app.logging.LogFileManager
import app.logging.LogWorkerFactory
import app.di.ServiceModule
import pushnotifications.PushNotifier
import org.koin.core.context.GlobalContext
import app.remoteconfig.LandingDataSource
import app.analytics.appsflyer.AnalyticsTracker
import app.analytics.appsflyer.EventQueue
import app.analytics.work.GalileoWorkerFactory
import org.koin.android.ext.android.get
import org.koin.core.module.Module
import app.utils.TelematicsConfig
import app.chat.RemoteConfigInitializer
import app.di2.ExpandedTextStyle
import app.di2.KoinSetup
import app.di2.UncaughtExceptionHandlerWrapper

@Suppress("UNUSED")
open class ConsumerApplication : Application() {

    val plugins: List<Module> = emptyList()

    override fun onCreate() {
        super.onCreate()

        // Start Koin with the app's setup and register it globally
        val koinSetup = KoinSetup(this)
        GlobalContext.startKoin { koinSetup.configure(this) }

        // Touch the config object so it gets initialised
        TelematicsConfig
        // Installed before the crash handler is replaced and before the log worker factory is
        // built.
        get<LogFileManager>().let { logFileManager ->
            logFileManager.install()
        }

        // Captured before replacement; once setDefaultUncaughtExceptionHandler runs, this
        // reference is the only way for the wrapper to reach the earlier handler.
        val defaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler()

        // set the new crash handler
        Thread.setDefaultUncaughtExceptionHandler(
            UncaughtExceptionHandlerWrapper(this, defaultCrashHandler)
        )

        // Initialising WorkManager by hand supplies the custom factory. A DelegatingWorkerFactory
        // asks its factories in the order they were added and uses the first one that returns a
        // worker, so LogWorkerFactory is tried before GalileoWorkerFactory. Calling initialize a
        // second time in one process throws.
        WorkManager.initialize(
            this,
            Configuration.Builder().apply {
                setWorkerFactory(
                    DelegatingWorkerFactory().apply {
                        addFactory(
                            LogWorkerFactory(
                                get(),
                                get(qualifier = ServiceModule.ioDispatcherQualifier),
                                get(),
                            )
                        )
                        addFactory(
                            GalileoWorkerFactory(
                                get(),
                                get(qualifier = ServiceModule.ioDispatcherQualifier),
                                get(),
                            )
                        )
                    }
                )
            }.build()
        )

        get<EventQueue>().init()
        get<AnalyticsTracker>().start()
        get<CMTRepository>().start()

        // The maps stand-in (stubs/) has no renderer choice, and the Renderer.LATEST request's
        // logging callback (engagement.a0_2) is in no file.
        MapsInitializer.initialize(applicationContext)

        get<PushNotifier>().createChannels()

        get<RemoteConfigInitializer>()
            .initialize(
                get<LandingDataSource>(),
                ExpandedTextStyle(this)
            )

        LOG.app.i("Android App Open")
    }
}
