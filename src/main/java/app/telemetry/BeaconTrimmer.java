/*
 * Stores a batch of beacons in a SQLite table, then caps the table's size. dropOldBeacons inserts
 * each beacon through BeaconDbHelper. If any insert returned true, it deletes every row except the
 * keepCount newest by timestamp and logs the count.
 */
package app.telemetry;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.appdynamics.eumagent.runtime.logging.ADLog;

import java.io.IOException;
import java.util.List;

public final class BeaconTrimmer {
    public final BeaconStore.RetentionPolicy2 retentionPolicy;
    public final SQLiteDatabase database;
    public final int keepCount;
    public final String tableName;

    public BeaconTrimmer(BeaconDbHelper dbHelper, String tableName, BeaconStore.RetentionPolicy2 retentionPolicy, int keepCount) {
        this.retentionPolicy = retentionPolicy;
        this.database = dbHelper.getWritableDatabase();
        this.keepCount = keepCount;
        this.tableName = tableName;
    }

    public final boolean dropOldBeacons(List<Beacon> beacons) throws IOException {
        if (beacons.isEmpty()) return true;

        boolean dropped = false;
        for (Beacon beacon : beacons) {
            if (BeaconDbHelper.insertBeacon(database, tableName, beacon)) {
                dropped = true;
            }
        }

        if (dropped) {
            SQLiteDatabase db = this.database;
            String table = this.tableName;
            int keep = this.keepCount;
            // SQLite reads LIMIT -1 as no limit, so the subquery picks every row after the first
            // keep newest: with keep 100 and 130 rows, 30 are deleted; with 80 rows, none are.
            String deleteSql = "DELETE FROM " + table + " WHERE ROWID IN " +
                    "(SELECT ROWID FROM " + table + " ORDER BY timestamp DESC LIMIT -1 OFFSET " + keep + ")";
            SQLiteStatement stmt = db.compileStatement(deleteSql);
            int deleted = stmt.executeUpdateDelete();
            stmt.close();
            Object[] args = new Object[1];
            args[0] = Integer.valueOf(deleted);
            ADLog.log(1, "Dropped %d old beacons from db.", args);
        }

        // Past the early return the list is non-empty, so this is whether any insert returned
        // true.
        return beacons.isEmpty() || dropped;
    }
}
