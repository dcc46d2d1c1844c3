package com.talvario.sdk.bluetooth;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A line-per-message JSON socket to the Bluetooth emulator shim on the development host, used by
 * the mock Bluetooth classes.
 */
public class BtShimSocketConnection {
    private static final String TAG = "BtShimSocketConnection";

    /**
     * Receives each JSON message the shim sends.
     */
    public interface BtSocketCallback {
        void onJSONReceived(JsonObject json);
    }

    private final String host;
    private final int port;
    private final BtSocketCallback callback;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private volatile Socket socket;
    private volatile Writer out;

    public BtShimSocketConnection(String host, int port, BtSocketCallback callback) {
        this.host = host;
        this.port = port;
        this.callback = callback;
    }

    /**
     * Opens the socket and starts reading on a thread of its own.
     */
    public void connect() {
        Thread reader = new Thread(() -> {
            try {
                Socket s = new Socket(host, port);
                socket = s;
                out = new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8);
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null) {
                    if (line.trim().isEmpty()) {
                        continue;
                    }
                    try {
                        callback.onJSONReceived(JsonParser.parseString(line).getAsJsonObject());
                    } catch (RuntimeException e) {
                        Log.w(TAG, "bad message " + line, e);
                    }
                }
            } catch (IOException e) {
                Log.w(TAG, "connection to " + host + ":" + port + " ended: " + e.getMessage());
            }
        }, "BtShimSocket-" + port);
        reader.setDaemon(true);
        reader.start();
    }

    public void sendMessage(final String message) {
        writer.execute(() -> {
            Writer w = out;
            if (w == null) {
                Log.w(TAG, "sendMessage: not connected");
                return;
            }
            try {
                w.write(message);
                w.write('\n');
                w.flush();
            } catch (IOException e) {
                Log.w(TAG, "sendMessage failed: " + e.getMessage());
            }
        });
    }

    public void disconnect() {
        Socket s = socket;
        socket = null;
        out = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                Log.w(TAG, "disconnect: " + e.getMessage());
            }
        }
    }
}
