package com.talvario.sdk;

import android.content.Context;

import gm.h_2;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import xl.a0_2;

class TlsClientConfigurer {
    public TlsClientConfigurer(Context context) {
        // Class-level lock so that concurrent constructions do not initialise b5.b_2 at the same
        // time.
        synchronized (b5.b_2.class) {
            // getIdentifier returns 0 when no "network_security_config" XML resource exists.
            int id = context.getResources().getIdentifier("network_security_config", "xml", context.getPackageName());
            b5.b_2.c(context, id);
        }
    }

    public a0_2.a_2 configureTls(a0_2.a_2 builder) {
        X509TrustManager x509TrustManager;
        SSLSocketFactory socketFactory;
        X509TrustManager trustManager = d5.c_2.a;

        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            // The context trusts only d5.c_2.a, with default key managers and randomness.
            instance.init(null, new X509TrustManager[] { d5.c_2.a }, null);
            socketFactory = instance.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
            throw new IllegalStateException("SSLSocketFactory creation failed");
        }
        x509TrustManager = d5.c_2.a;
        Objects.requireNonNull(builder);
        n3.f_2.f(socketFactory, "sslSocketFactory");
        n3.f_2.f(x509TrustManager, "trustManager");
        // Clears builder.D when the factory or trust manager differs from the one already set.
        if (!n3.f_2.b(socketFactory, builder.q) || !n3.f_2.b(x509TrustManager, builder.r)) {
            builder.D = null;
        }
        builder.q = socketFactory;
        h_2.a_2 builderFactory = h_2.c;
        builder.w = h_2.a.b(x509TrustManager);
        builder.r = x509TrustManager;
        builder.a(new d5.d_2((d5.e_2) d5.c_2.a));
        // Sets the builder's h and i fields to false.
        builder.h = false;
        builder.i = false;
        return builder;
    }
}
