/*
 * Sends the content behind an Android Uri, read through a ContentResolver, as an OkHttp request
 * body with the given media type.
 */
package com.zenrolix.androidsdk.internal;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;


public class UriRequestBody extends okhttp3.RequestBody {
    private final okhttp3.MediaType contentType;
    private final ContentResolver contentResolver;
    private final Uri uri;

    public UriRequestBody(okhttp3.MediaType contentType, ContentResolver contentResolver, Uri uri) {
        this.contentType = contentType;
        this.contentResolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public okhttp3.MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        // The Uri is opened again on every writeTo call, so a repeated write starts from the
        // beginning. A resolver that returns null leads to an IOException naming the Uri.
        InputStream inputStream = contentResolver.openInputStream(uri);
        if (inputStream != null) {
            // Closing the okio Source in try-with-resources also closes the InputStream it wraps.
            try (okio.Source source = okio.Okio.source(inputStream)) {
                sink.writeAll(source);
            }
        } else {
            throw new IOException("Failed to open: " + uri);
        }
    }
}
