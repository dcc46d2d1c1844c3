/*
 * Runs one of three actions chosen by kind. Kinds 0 and 1 forward first and second to SDK methods.
 * The default branch posts a JSON telemetry event over HTTP. The endpoint is resolved through
 * p_2.a from a config key, a fallback URL and a transform built from the config value. The JSON
 * body is sent gzip-compressed as UTF-8, the response is read to its end, and the connection is
 * always disconnected. ClickBindingAdapter is told when the request starts, when the output stream
 * opens and when opening it fails.
 */
package app.dispatch;

import android.util.Log;

import transform.ValueTransform;

import com.zenrolix.androidsdk.Glia;
import com.zenrolix.androidsdk.internal.t2_2;
import com.heapanalytics.android.internal.c_2;
import com.heapanalytics.android.internal.p_2;

import config.ConfigSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Consumer;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import network.ClickBindingAdapter;

import support.ReadException;

public final class TelemetryTask implements Runnable {

    public final int kind;
    public final Object second;
    public final Object first;

    public TelemetryTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
public final void run() {
        switch (kind) {
            case 0:
    // Here first must be a String and second a Consumer.
    Glia.c((String) first, (Consumer) second);
                break;
            case 1:
    t2_2.f((t2_2) first,
            (Consumer) second);
                break;
            default:
    ConfigSource config = (ConfigSource) first;
    JSONObject payload = (JSONObject) second;
    c_2 logger = p_2.a;
    Log.i("Heap", "Sending a telemetry event");
    URL url;
        try {
            String apiKey = config.getConfigValue();
            String endpoint = p_2.a(
                    "heap.endpoint.telemetry",
                    "https://heapanalytics.com/api/mobile_telemetry",
                    new ValueTransform(apiKey, 8));
            url = new URL(endpoint);
        } catch (Exception e) {
            return;
        }
    HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setDoOutput(true);
            ClickBindingAdapter.onRequestStart(connection);
            OutputStream outputStream;
            try {
                outputStream = connection.getOutputStream();
                ClickBindingAdapter.onOutputStreamOpened(connection);
            } catch (IOException e) {
                ClickBindingAdapter.onRequestFailed(connection, e);
                // Rethrowing lets the outer catch log the failure and the finally block
                // disconnect.
                throw e;
            }
            // The writer closes before the response is read, which closes the gzip stream and
            // writes its trailer, so the server gets a complete compressed body.
            try (OutputStream gzip = new GZIPOutputStream(outputStream)) {
                try (OutputStreamWriter writer = new OutputStreamWriter(gzip, "UTF-8")) {
                    writer.write(payload.toString());
                    writer.flush();
                }
            }
            try (InputStream response = ClickBindingAdapter.getInputStream(connection)) {
                // drain the response body before disconnecting
                byte[] buffer = new byte[4096];
                // The bytes read are discarded; the loop only consumes the body until read returns
                // -1.
                while (response.read(buffer) != -1) {}
            }
        } catch (ReadException e) {
            Log.w("Heap", "Error sending telemetry to " + url + ": " + e);
        } catch (IOException e) {
            Log.w("Heap", "Error sending telemetry to " + url + ": " + e);
        } finally {
            // The connection is still null when openConnection threw, so the null check is needed
            // before disconnecting.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
    }
}
