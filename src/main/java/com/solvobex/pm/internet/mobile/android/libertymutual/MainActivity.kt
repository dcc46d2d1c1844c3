/*
 * Entry activity that shows its layout, starts the app config held by the AppPlatformApplication
 * when one is loaded, and then closes itself whether starting succeeded or not.
 */
package com.solvobex.pm.internet.mobile.android.libertymutual

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.solvobex.pm.internet.mobile.android.appplatform.AppLoggerFactory
import com.solvobex.pm.internet.mobile.android.appplatform.appmanager.AppPlatformApplication
import com.solvobex.uscm.digital.appplatform.base.android.core.common.platform.services.logging.util.StackTraceFormatter

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the window is built with it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        try {
            //retrieve the app config and start if not null
            val application = application as AppPlatformApplication
            val configStore = application.appConfigStore
            if (configStore != null) {
                val appConfig = configStore.appConfig
                appConfig?.start()
            }
        } catch (e: Exception) {
            AppLoggerFactory.getLogger().logError(e.localizedMessage, StackTraceFormatter.format(Thread.currentThread().stackTrace, javaClass.name))

        }

        // Runs after the try block in every case, so this activity always closes.
        finish()
    }
 
}
