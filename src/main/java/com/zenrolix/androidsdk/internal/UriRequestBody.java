package com.zenrolix.androidsdk.internal;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

/**
 * Streams the content at a URI as a request body. The stream is opened anew on each write, so
 * retries can write again.
 */
public class UriRequestBody extends xl.f0_2 {
    private final xl.y contentType;
    private final ContentResolver contentResolver;
    private final Uri uri;

    public UriRequestBody(xl.y contentType, ContentResolver contentResolver, Uri uri) {
        this.contentType = contentType;
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public xl.y contentType() {
        return contentType;
    }

    @Override
    @SneakyThrows
    public void writeTo(mm.g_2 sink) {
        // The content resolver may return null; that case fails the write with an IOException. The
        // exception escapes undeclared through SneakyThrows.
        InputStream inputStream = contentResolver.openInputStream(uri);
        if (inputStream != null) {
            sink.A(bc.e_2.X(inputStream));
        } else {
            throw new IOException("Failed to open: " + uri);
        }
    }
}
