/*
 * Keeps one shared helper that applies TrustKit-based TLS settings to OkHttp builders when the
 * TrustKit library is present and not disabled, and otherwise leaves builders unchanged.
 */
package com.talvario.sdk;

import android.content.Context;

import okhttp3.OkHttpClient;
/**
 * Manage singleton TlsClientConfigurer, using trustkit package if available, or
 * fall back to standard SSL configuration if not.
 */
public class TrustKitManager
{
    private static final String TAG = "TrustKitManager";
    private final TlsClientConfigurer trustKit;

    private static TrustKitManager instance;

    /**
     * The first call fixes the context and the disable flag; later calls return the existing
     * instance and ignore both.
     */
    public static synchronized TrustKitManager get(Context context, boolean disableTrustKitForTesting)
    {
        if (instance == null)
        {
            instance = new TrustKitManager(context, disableTrustKitForTesting);
        }
        return instance;
    }

    /**
     * Probes for the TrustKit class; if it is absent or disabled, trustKit stays null and TLS
     * keeps OkHttp's defaults.
     */
    public TrustKitManager(Context context, boolean disableForTesting)
    {
        TlsClientConfigurer trustKit;

        if (disableForTesting)
        {
            CLog.i(TAG, "TrustKit disabled for testing");
            trustKit = null;
        } else
        {
            try
            {
                Class.forName("com.datatheorem.android.trustkit.TrustKit");
                trustKit = new TlsClientConfigurer(context);
                CLog.i(TAG, "Using TrustKit");
            } catch(ClassNotFoundException e) {
                trustKit = null;
                CLog.i(TAG, "Not using TrustKit");
            }
        }

        this.trustKit = trustKit;
    }

    public OkHttpClient.Builder addSslSocketFactory(OkHttpClient.Builder httpClientBuilder)
    {
        if (trustKit != null)
        {
            CLog.v(TAG, "addSslSocketFactory: applying");
            return trustKit.configureTls(httpClientBuilder);
        } else
        {
            CLog.v(TAG, "addSslSocketFactory: skipped");
            return httpClientBuilder;
        }
    }

    /**
     * Throws IllegalArgumentException until get(Context, boolean) has created the instance, which
     * ProxyFileUploader depends on.
     */
    public static synchronized TrustKitManager get()
    {
        if (instance == null)
        {
            throw new IllegalArgumentException(TAG + ": must use get(Context) at least once before using this method");
        }
        return instance;
    }
}
