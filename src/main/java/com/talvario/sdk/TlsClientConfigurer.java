package com.talvario.sdk;

import android.content.Context;

import com.datatheorem.android.trustkit.TrustKit;
import com.datatheorem.android.trustkit.pinning.OkHttp3Helper;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
class TlsClientConfigurer {
    public TlsClientConfigurer(Context context) {
        // Class-level lock so that concurrent constructions do not initialise TrustKit at the same
        // time.
        synchronized (TrustKit.class) {
            // getIdentifier returns 0 when no "network_security_config" XML resource exists.
            int id = context.getResources().getIdentifier("network_security_config", "xml", context.getPackageName());
            TrustKit.initializeWithNetworkSecurityConfiguration(context, id);
        }
    }

    public OkHttpClient.Builder configureTls(OkHttpClient.Builder builder) {
        X509TrustManager x509TrustManager;
        SSLSocketFactory socketFactory;
        X509TrustManager trustManager = OkHttp3Helper.getTrustManager();

        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            // The context trusts only OkHttp3Helper.getTrustManager(), with default key managers and randomness.
            instance.init(null, new X509TrustManager[] { OkHttp3Helper.getTrustManager() }, null);
            socketFactory = instance.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
            throw new IllegalStateException("SSLSocketFactory creation failed");
        }
        x509TrustManager = OkHttp3Helper.getTrustManager();
        Objects.requireNonNull(builder);
        builder.sslSocketFactory(socketFactory, x509TrustManager);
        builder.addInterceptor(OkHttp3Helper.getPinningInterceptor());
        // Redirects are not followed, so a pinned host cannot hand the request to another host.
        builder.followRedirects(false);
        builder.followSslRedirects(false);
        return builder;
    }
}
