package app.authtoken

/**
 * A component the main view model starts when the user is logged in and stops when the user logs
 * out (Koin binds it to the token refresh manager).
 */
interface ManagedLifecycle {
    fun start()

    fun stop()
}
