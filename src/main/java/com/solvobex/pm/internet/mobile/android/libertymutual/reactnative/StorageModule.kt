/*
 * Bridges string storage into React Native as promise-based save, read and remove calls addressed
 * by key. Each call builds a fresh cipher on demand: below API 23 a LegacyKeyStoreCipher paired
 * with LegacyStringStore, otherwise a KeyStoreCipher configured by the caller's secure flag and
 * paired with SecureStringStore. Every call settles its promise once. It resolves on success, or
 * logs the caught exception and rejects with an Error that names the key.
 */
package com.solvobex.pm.internet.mobile.android.libertymutual.reactnative

import android.os.Build
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.solvobex.pm.internet.mobile.android.appplatform.AppLoggerFactory
import com.solvobex.uscm.digital.appplatform.core.android.data.local.secure.storage.keychain.crypto.KeyStoreCipher
import com.solvobex.uscm.digital.appplatform.core.android.data.local.secure.storage.keychain.crypto.LegacyKeyStoreCipher
import com.solvobex.uscm.digital.appplatform.core.android.data.local.secure.storage.keychain.crypto.LegacyStringStore
import com.solvobex.uscm.digital.appplatform.core.android.data.local.secure.storage.keychain.crypto.SecureStringStore
import com.solvobex.uscm.digital.appplatform.core.android.data.local.secure.storage.keychain.util.StackTraceFormatter
import java.security.KeyStore

class StorageModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    /**
     * Handed to every cipher the methods construct.
     */
    internal var reactContext = reactContext
    // Devices below API 23 use the legacy keystore cipher and store
    private val isOlderAndroidOS = Build.VERSION.SDK_INT < Build.VERSION_CODES.M

    /**
     * Custom getter, so each access calls KeyStore.getInstance again and every cipher gets its own
     * instance.
     */
    private val keyStore: KeyStore
        get() = KeyStore.getInstance("AndroidKeyStore")

    override fun getName(): String {
        // JavaScript looks the module up under this name.
        return "Storage"
    }

    @ReactMethod
    fun saveString(string: String, key: String, secure: Boolean, promise: Promise) {
        try {
            if (isOlderAndroidOS) {
                val keyStoreCipher = LegacyKeyStoreCipher(keyStore, reactContext)
                LegacyStringStore.save(string, key, keyStoreCipher)
            } else {
                // The secure flag reaches only this branch; on older devices it is ignored.
                val keyStoreCipher = KeyStoreCipher(secure, keyStore, reactContext)
                SecureStringStore.save(string, key, keyStoreCipher)
            }
            // Resolves with null, so the JavaScript side receives no value.
            promise.resolve(null)
        } catch (e: Exception) {
            // The logged trace is the current thread's at this catch, formatted against this class
            // name; only the exception's message is kept.
            AppLoggerFactory.get().error("unable to set String for $key in keychain. Error: ${e.localizedMessage}", StackTraceFormatter.format(Thread.currentThread().stackTrace, this.javaClass.name))
            // The rejection carries only the key and a fixed text, not the cause.
            promise.reject(Error("$key save string to keychain unsuccessfully"))
        }
    }

    @ReactMethod
    fun getString(key: String, secure: Boolean, promise: Promise) {
        try {
            if (isOlderAndroidOS) {
                val keyStoreCipher = LegacyKeyStoreCipher(keyStore, reactContext)
                promise.resolve(LegacyStringStore.get(key, keyStoreCipher))
            } else {
                val keyStoreCipher = KeyStoreCipher(secure, keyStore, reactContext)
                // Resolves with whatever the store returns for the key, unchanged.
                promise.resolve(SecureStringStore.get(key, keyStoreCipher))
            }
        } catch (e: Exception) {
            AppLoggerFactory.get().error("unable to get String for $key in keychain. Error: ${e.localizedMessage}", StackTraceFormatter.format(Thread.currentThread().stackTrace, this.javaClass.name))
            promise.reject(Error("$key get string from keychain unsuccessfully"))
        }
    }

    @ReactMethod
    fun remove(key: String, secure: Boolean, promise: Promise) {
        try {
            if (isOlderAndroidOS) {
                val keyStoreCipher = LegacyKeyStoreCipher(keyStore, reactContext)
                // Removal goes straight through the cipher rather than the string store.
                keyStoreCipher.remove(key)
            } else {
                val keyStoreCipher = KeyStoreCipher(secure, keyStore, reactContext)
                keyStoreCipher.remove(key)
            }
            promise.resolve(null)
        } catch (e: Exception) {
            AppLoggerFactory.get().error("unable to remove data for $key in keychain. Error: ${e.localizedMessage}", StackTraceFormatter.format(Thread.currentThread().stackTrace, this.javaClass.name))
            promise.reject(Error("$key remove string from keychain unsuccessfully"))
        }
    }
}
