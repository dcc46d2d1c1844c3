/*
 * Stores, for each tag in shared preferences, the last time a heartbeat was recorded, and reports
 * whether a new time falls on a different day.
 */
package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeartBeatStorage {
    public static HeartBeatStorage instance;
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy z");
    public final SharedPreferences preferences;

    public HeartBeatStorage(Context context) {
        this.preferences = context.getSharedPreferences("FirebaseAppHeartBeat", 0);
        context.getSharedPreferences("FirebaseAppHeartBeatStorage", 0);
    }

    /**
     * Days are compared as dd/MM/yyyy strings with the zone in the default time zone, so 23:00 and
     * 01:00 the next day differ: that returns true and stores the new time, while the same day
     * returns false and keeps the old time.
     */
    public synchronized boolean recordHeartBeat(String heartBeatTag, long timestamp) {

        if (this.preferences.contains(heartBeatTag)) {
            long storedTimestamp = this.preferences.getLong(heartBeatTag, -1);
            Date storedTimestampDate = new Date(storedTimestamp);
            Date timestampDate = new Date(timestamp);

            if (!dateFormat.format(storedTimestampDate).equals(dateFormat.format(timestampDate))) {
                this.preferences.edit().putLong(heartBeatTag, timestamp).apply();
                return true;
            } else {
                return false;
            }
        } else {
            this.preferences.edit().putLong(heartBeatTag, timestamp).apply();
            return true;
        }
    }
}
