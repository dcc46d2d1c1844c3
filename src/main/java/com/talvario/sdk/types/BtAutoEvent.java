/*
 * Carries a Bluetooth auto-connect state change, made of a connected flag and a device MAC string,
 * and converts it to and from an Intent. The conversion uses two private extra keys, so intents
 * read by fromIntent must come from toIntent.
 */
package com.talvario.sdk.types;

import android.content.Intent;

import com.talvario.sdk.CLog;

/**
 * Bluetooth Auto Connect event
 */
public class BtAutoEvent
{
    private static final String TAG = "BtAutoEvent";
    private static final String EXTRA_BT_AUTO_CONNECTED = "EXTRA_BT_AUTO_CONNECTED";
    private static final String EXTRA_BT_AUTO_DEVICE = "EXTRA_BT_AUTO_DEVICE";
    public final boolean isConnected;
    public final String mac;

    public BtAutoEvent(boolean isConnected, String mac)
    {
        this.isConnected = isConnected;
        this.mac = mac;
    }

    public static BtAutoEvent fromIntent(Intent intent)
    {
        try
        {
            // A missing connected extra defaults to true, and a missing device extra gives a null
            // mac. A null intent throws, which the catch turns into a null return.
            return new BtAutoEvent(intent.getBooleanExtra(EXTRA_BT_AUTO_CONNECTED, true), intent.getStringExtra(EXTRA_BT_AUTO_DEVICE));
        }
        catch (Exception e)
        {
            CLog.e(TAG, "Failed to parse BtAutoEvent", e);
            return null;
        }
    }

    /**
     * The caller chooses the action; only the two extras are set.
     */
    public Intent toIntent(String action)
    {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_BT_AUTO_CONNECTED, isConnected);
        intent.putExtra(EXTRA_BT_AUTO_DEVICE, mac);
        return intent;
    }

    @Override
    public String toString()
    {
        return "BtAutoEvent{" +
                "isConnected=" + isConnected +
                ", mac='" + mac + '\'' +
                '}';
    }
}
