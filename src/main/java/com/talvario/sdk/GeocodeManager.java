/*
 * Fills in place names for the start and end points of stored trips by reverse geocoding their
 * coordinates with the platform Geocoder. updateGeocodes reads pending rows from the trips table,
 * looks each one up, and writes locality, admin area and country back with a status that stops
 * retries once every field is found. setLocale reopens every row when the display language
 * changes, so the next update fetches names again. Database writes happen under a lock object
 * passed in by the caller.
 */
package com.talvario.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;

import com.talvario.sdk.util.Sp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeManager {

    /**
     * Shared with other code that writes the same database. Here it guards only the updates, not
     * the reads.
     */
    private final Object lock;
    private final Model model;

    public GeocodeManager(Model model, Object lock) {
        this.model = model;
        this.lock = lock;
    }

    private SQLiteDatabase getDatabase() {
        return SdkDatabase.get(model.getContext());
    }

    public void updateGeocodes() {
        // geocode columns:
        // _geo_status column: 0 - not updated, n = updated n times, -1 = done
        int cntCand = 0;
        int cntSuccess = 0;
        Geocoder geocoder = null;
        {
            // The same query and update logic runs once for the start columns and once for the end
            // columns, with each column name built from the prefix.
            String prefixes[] = {"start", "end"};
            for (String prefix : prefixes) {
                ArrayList<Place> cand = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Selects rows not yet finished (status -1 is excluded) that have coordinates.
                    // A latitude or longitude of exactly 0 is treated as unset. All matches are
                    // copied into cand and the cursor is closed before any slow lookup starts.
                    cursor = getDatabase().query("trips",
                            new String[]{
                                    "drive_id",
                                    prefix + "_geo_status",
                                    prefix + "_lat",
                                    prefix + "_lon",
                            },
                            prefix + "_geo_status>=0 and " + prefix + "_lat!=0 and " + prefix + "_lon!=0",
                            null,
                            null,
                            null,
                            null,
                            null);
                    while (cursor.moveToNext()) {
                        String driveId = cursor.getString(0);
                        int geoStatus = cursor.getInt(1);
                        double lat = cursor.getDouble(2);
                        double lon = cursor.getDouble(3);

                        cand.add(new Place(driveId, geoStatus, lat, lon));
                    }
                } catch (Exception e) {
                    CLog.e("GeocodeManager", "update - reading", e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                for (Place s : cand) {
                    cntCand++;
                    try {
                        // Created only when there is a candidate, and reused for both passes.
                        if (geocoder == null) {
                            Context c = model.getContext();
                            geocoder = new Geocoder(c);
                        }
                        List<Address> addresses = geocoder.getFromLocation(s.lat, s.lon, 10);

                        if (addresses != null && !addresses.isEmpty()) {
                            String country = null, subAdminArea = null, locality = null;
                            // Each field comes from the first of up to 10 results that has it, so
                            // one address can supply the locality and another the country.
                            for (Address a : addresses) {
                                if (locality == null) {
                                    locality = a.getLocality();
                                }
                                if (subAdminArea == null) {
                                    subAdminArea = a.getAdminArea();
                                }
                                if (country == null) {
                                    country = a.getCountryCode();
                                }
                            }
                            ContentValues values = new ContentValues();
                            if (locality != null) {
                                values.put(prefix + "_geo_locality", locality);
                            }
                            if (subAdminArea != null) {
                                values.put(prefix + "_geo_admin_area", subAdminArea);
                            }
                            if (country != null) {
                                // Only Canada's code is swapped for the country name, and the name
                                // is stored in the country-code column.
                                if ("CA".equals(country)) {
                                    country = "Canada";
                                }
                                values.put(prefix + "_geo_country_code", country);
                            }
                            // A partial result counts the attempt in the status column so the row
                            // is tried again next run. A full result sets -1, which removes it
                            // from later queries. Example: status 2 with locality missing is
                            // written as 3.
                            if (locality == null || subAdminArea == null || country == null) {
                                CLog.d("GeocodeManager", "partial geocode " + country + " " + subAdminArea + " " + locality);
                                values.put(prefix + "_geo_status", s.status + 1);
                            } else {
                                values.put(prefix + "_geo_status", -1);
                                cntSuccess++;
                                CLog.d("GeocodeManager", "updated geocode " + s);
                            }
                            synchronized (lock) {
                                getDatabase().update("trips", values, "drive_id = ?", new String[]{"" + s.driveId});
                            }
                        } else {
                            CLog.i("GeocodeManager", "geo lookup failed for lat=" + s.lat + " lon=" + s.lon);
                        }
                    } catch (IOException ex) {
                        // An I/O failure skips only this place and the loop moves on.
                        CLog.w("GeocodeManager", "update " + ex.getMessage());
                    }
                }
            }
        }
        CLog.d("GeocodeManager", "update " + cntSuccess + "/" + cntCand);
    }

    /**
     * Compares the language name, not the Locale itself, with the one saved after the last change.
     * The first call, with nothing saved, always counts as a change.
     */
    public void setLocale(Locale locale) {
        if (locale == null) {
            CLog.w("GeocodeManager", "No default locale");
            return;
        }
        String display = locale.getDisplayLanguage();
        if (display == null) {
            CLog.w("GeocodeManager", "No display language");
            return;
        }

        String old = Sp.get().getString("com.talvario.drivewell.GEOCODED_LANGUAGE", null);
        if (old == null || !old.equals(display)) {
            CLog.i("GeocodeManager", "User changed language to " + display);
            Sp.get().edit().putString("com.talvario.drivewell.GEOCODED_LANGUAGE", display).apply();
            // Resetting status to 0 and clearing the stored names for every trip makes
            // updateGeocodes fetch all names again, since a Geocoder built from a Context uses the
            // default locale.
            synchronized (lock) {
                ContentValues values = new ContentValues();
                values.put("start_geo_status", 0);
                values.putNull("start_geo_locality");
                values.putNull("start_geo_admin_area");
                values.putNull("start_geo_country_code");
                values.put("end_geo_status", 0);
                values.putNull("end_geo_locality");
                values.putNull("end_geo_admin_area");
                values.putNull("end_geo_country_code");
                getDatabase().update("trips", values, null, null);
            }
        } else {
            CLog.v("GeocodeManager", "Display language unchanged " + display);
        }
    }

    /**
     * Inner class holding one row to geocode. Coordinates are truncated when it is built, so
     * lookups and logs use the shortened values.
     */
    public class Place {
        public final String driveId;
        public final int status;
        public final double lat;
        public final double lon;

        public Place(String driveId, int status, double lat, double lon) {
            this.driveId = driveId;
            this.status = status;
            this.lat = truncate(lat);
            this.lon = truncate(lon);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Place{");
            sb.append("driveId='").append(driveId).append('\'');
            sb.append(", status=").append(status);
            sb.append(", lat=").append(lat);
            sb.append(", lon=").append(lon);
            sb.append('}');
            return sb.toString();
        }

        /**
         * Truncates toward zero to four decimal places, about 11 m of latitude. Example: 37.123456
         * becomes 37.1234 and -122.98765 becomes -122.9876.
         */
        private double truncate(double d) {
            return (int) (d * 10000.0) / 10000.0;
        }
    }
}
