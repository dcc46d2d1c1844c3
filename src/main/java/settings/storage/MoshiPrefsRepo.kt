package settings.storage

import android.content.Context
import app.talvatra.SessionStorage
import com.squareup.moshi.Moshi
import settings.SettingsSource

/**
 * SettingsSource in the app's SharedPreferences, values written as JSON with the app's Moshi. The
 * settings belong to the RT operator in SessionStorage: keys are stored per operator id.
 */
class MoshiPrefsRepo(
    context: Context,
    private val moshi: Moshi,
    private val sessionStorage: SessionStorage,
) : SettingsSource {
    private val prefs = context.getSharedPreferences("rt_settings", Context.MODE_PRIVATE)

    private fun keyOf(key: String) = (sessionStorage.getOperatorId() ?: "") + ":" + key

    override fun <T : Any> read(key: String, type: Class<T>): T? {
        val json = prefs.getString(keyOf(key), null) ?: return null
        return try {
            moshi.adapter(type).fromJson(json)
        } catch (e: Exception) {
            null
        }
    }

    override fun <T : Any> write(key: String, value: T?, type: Class<T>) {
        val editor = prefs.edit()
        if (value == null) editor.remove(keyOf(key)) else editor.putString(keyOf(key), moshi.adapter(type).toJson(value))
        editor.apply()
    }
}
