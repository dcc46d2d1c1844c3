package app.context

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.device.DeviceStateClient

/**
 * Answers device-state questions from the application context (Koin: app.di.ContextServiceFactory).
 */
class AppContextHolder(private val context: Context) : DeviceStateClient {

    override fun hasInternetConnection(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
