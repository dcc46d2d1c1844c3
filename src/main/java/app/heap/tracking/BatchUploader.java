package app.heap.tracking;

import android.util.Log;

import com.heapanalytics.__shaded__.com.google.protobuf.a0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;
import java.util.zip.GZIPOutputStream;

import monitoring.ClickBindingAdapter;
import transport.BatchSender;
import transport.DefaultEncoder;
import transport.Encoder;
import transport.RequestConfigurer;

/**
 * Uploads the gzipped protobuf request of a {@link BatchSender} over HTTP and hands the
 * status code, response body and any I/O error back to it.
 */
public class BatchUploader<REQ extends a0_2, RES extends a0_2> {
    public final URL url;
    public final int connectTimeout;
    public final int readTimeout;
    public final RequestConfigurer<REQ, RES> configurer;
    public final Encoder encoder;

    /**
     * Construct a BatchUploader configured to upload to {@link URL} with the given timeouts.
     * A timeout of -1 selects two minutes.
     */
    public BatchUploader(URL url, int connectTimeout, int readTimeout,
                         RequestConfigurer configurer) {
        this.url = url;
        // -1 selects 120000 ms (two minutes); any other value, including 0, is passed to the
        // connection as given.
        this.connectTimeout = connectTimeout == -1 ? 1000 * 120 : connectTimeout;
        this.readTimeout = readTimeout == -1 ? 1000 * 120 : readTimeout;
        this.configurer = configurer;
        this.encoder = new DefaultEncoder();
    }

    /**
     * Upload a single batch (stored in a {@link BatchSender}) synchronously to the URL
     * this uploader was initialized with.
     */
    public void upload(BatchSender<REQ, RES> sender) {
        HttpURLConnection con = null;
        int statusCode = -1;
        byte[] response = null;
        IOException error = null;
        try {
            con = (HttpURLConnection) url.openConnection();

            // Both timeouts are in milliseconds, so a slow server fails the upload with an
            // IOException instead of blocking the calling thread.
            con.setConnectTimeout(connectTimeout);
            con.setReadTimeout(readTimeout);
            con.setInstanceFollowRedirects(true);
            con.setRequestProperty("Content-Type", "application/x-protobuf");
            con.setRequestProperty("Content-Encoding", "gzip");

            // The configurer runs after the default headers are set, so it can override them per
            // sender.
            if (configurer != null) {
                configurer.configure(con, sender);
            }

            Objects.requireNonNull(encoder);

            // Must be set before getOutputStream, which otherwise refuses to open a request body.
            con.setDoOutput(true);

            ClickBindingAdapter.beforeRequest(con);
            OutputStream outputStream;
            try {
                outputStream = con.getOutputStream();
                ClickBindingAdapter.afterOutputStream(con);
            } catch (IOException e) {
                ClickBindingAdapter.onRequestError(con, e);
                throw e;
            }
            // Closing the gzip stream writes its trailer; the body is incomplete until then, so
            // the response is read only after this block.
            try (
                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
            ) {
                sender.request.i(gzipOutputStream);
            }

            ClickBindingAdapter.beforeRequest(con);
            int responseCode;
            try {
                // getResponseCode completes the request; a failure here is reported to
                // ClickBindingAdapter before it is rethrown.
                responseCode = con.getResponseCode();
                ClickBindingAdapter.afterResponse(con);
            } catch (IOException e) {
                ClickBindingAdapter.onRequestError(con, e);
                throw e;
            }
            // The status is kept before the body is read, so a failed body read still reports the
            // real code with a null response.
            statusCode = responseCode;
            try (
                InputStream inputStream = ClickBindingAdapter.openResponseStream(con);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ) {
                byte[] buf = new byte[4096];
                int read;
                while ((read = inputStream.read(buf)) != -1) {
                    baos.write(buf, 0, read);
                }
                response = baos.toByteArray();
            }
        } catch (IOException e) {
            Log.w("Heap", "Error connecting to " + url + ": " + e);
            error = e;
        } finally {
            // The sender is told the outcome before the connection is closed, also when
            // an unexpected exception is on its way up.
            sender.onResult(statusCode, url, response, error);
            // Disconnect comes after onResult so the sender sees the result before the connection
            // is released.
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
