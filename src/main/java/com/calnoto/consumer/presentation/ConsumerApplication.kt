package com.calnoto.consumer.presentation

import android.app.Application
import androidx.work.Configuration
import com.zenrolix.androidsdk.internal.engagement.a0_2
import com.google.android.gms.maps.MapsInitializer
import com.calnoto.consumer.data.logging.LOG
import com.calnoto.bridetia.data.cmt.CMTRepository
import app.logging.JsonHelper
import app.logging.LogWorkerFactory
import app.di.ServiceModule
import pushnotifications.PushNotifier
import ie.GlobalContext
import app.remoteconfig.LandingDataSource
import app.analytics.appsflyer.AnalyticsTracker
import app.analytics.appsflyer.EventQueue
import app.analytics.work.GalileoWorkerFactory
import qh.get
import app.utils.TelematicsConfig
import app.chat.RemoteConfigInitializer
import um.KoinApplication
import app.di2.ExpandedTextStyle
import app.di2.KoinSetup
import app.di2.ServiceDefinitionN
import w1.DelegatingWorkerFactory
import x1.WorkManagerImpl

@Suppress("UNUSED")
open class ConsumerApplication : Application() {

    /**
     * Always empty in this class.
     */
    val plugins: List<bn.a_2> = emptyList()

    override fun onCreate() {
        super.onCreate()

        // Start Koin with the app's setup and register it globally
        val koinSetup = KoinSetup(this)
        // Registration, configuration and eager creation happen under one lock on GlobalContext.
        // Other threads cannot see a registered but unconfigured container.
        synchronized(GlobalContext) {
            val koinApplication = KoinApplication.init()
            GlobalContext.register(koinApplication)
            koinSetup.configure(koinApplication)
            koinApplication.createEagerInstances()
        }

        // Touch the config object so it gets initialised
        TelematicsConfig
        // Everything below resolves through get(), which needs the container started above.
        get<JsonHelper>().let { jsonHelper ->
            jsonHelper.init()
        }

        // The previous handler is captured first, before the new one replaces it, so it can be
        // passed on.
        val defaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler()

        // set the new crash handler
        Thread.setDefaultUncaughtExceptionHandler(
            ServiceDefinitionN(this, defaultCrashHandler)
        )

        // WorkManager is initialised manually with the custom factories. Workers that neither
        // factory handles fall through the delegating factory.
        WorkManagerImpl.initialize(
            this,
            Configuration.Builder().apply {
                setWorkerFactory(
                    DelegatingWorkerFactory().apply {
                        addFactory(
                            LogWorkerFactory(
                                logApiClient = get(),
                                ioDispatcher = get(qualifier = ServiceModule.ioDispatcherQualifier),
                                moshi = get(),
                            )
                        )
                        addFactory(
                            GalileoWorkerFactory(
                                graphQLClient = get(),
                                ioDispatcher = get(qualifier = ServiceModule.ioDispatcherQualifier),
                                moshi = get(),
                            )
                        )
                    }
                )
            }.build()
        )

        // The event queue is initialised before the tracker starts.
        get<EventQueue>().init()
        get<AnalyticsTracker>().start()
        get<CMTRepository>().start()

        MapsInitializer.initialize(
            applicationContext,
            MapsInitializer.Renderer.LATEST,
            a0_2.l
        )

        get<PushNotifier>().createChannels()

        get<RemoteConfigInitializer>()
            .initialize(
                landingDataSource = get<LandingDataSource>(),
                jsonHelper = ExpandedTextStyle(this)
            )

        // Logged last, after logging and the other services above are set up.
        LOG.app.log("Android App Open")
    }
}
