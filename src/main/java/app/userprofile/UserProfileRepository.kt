package app.userprofile

import com.calnoto.consumer.data.userprofile.UserProfile
import kotlinx.coroutines.flow.StateFlow

interface UserProfileRepository {

    fun observeUserProfile(): StateFlow<UserProfile?>

    /** Clears the cached profile (on logout or when another user logs in). */
    suspend fun clearUserProfile()

    /** Fetches the profile again and caches it. */
    suspend fun syncUserProfile()

    /** Sends the paperless choice, then refetches the profile. */
    suspend fun setSyncEnabled(enabled: Boolean)
}
