/*
 * Keeps local copies of per-trip result files in step with an S3 bucket, using each object's ETag
 * as a version hash stored in the trips table. refresh lists the user's folder in the bucket and
 * clears stored hashes that no longer match. It then downloads each trip matching hide=0, state=0
 * and tag_only=0 with a null hash, records the new hash and moves the file into the results dir.
 * Trips absent from the bucket get the hash MISSING so they stop being selected. Database writes
 * hold a lock shared through the constructor, and unregistering from the bus starts a background
 * cleanup of pending, result and download files.
 */
package com.talvario.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.AmazonS3Exception;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.S3ObjectSummary;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.internal.types.NetworkResult;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.AwsTokens;
import com.talvario.sdk.types.TripListChange;
import com.talvario.sdk.util.FileUtils;
import com.talvario.sdk.util.StringUtils;

import com.squareup.otto.Subscribe;
import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Download trip results from an S3 bucket.
 * <p>
 * Download is best effort.  Once it's successfully done for a trip, we consider it done
 * unless the hash of the result in S3 changes.
 */
class S3DownloadManager extends AbstractManager {

    private static final String TAG = "S3Downloader";

    /**
     * Both dirs are created lazily by their synchronized getters, so read them only through those
     * getters.
     */
    private File downloadsDir;
    private File resultsDir;
    /**
     * Counts getObject calls that returned metadata during the current refreshResults run. It is
     * reset at the start of each run and reported in the returned NetworkResult.
     */
    private int successCount;
    /**
     * Lock shared with other database users; every hash write in this class holds it.
     */
    private final Object dbLock;

    /**
     * Cursor reads depend on this order: index 0 is drive_id and index 1 is hash.
     */
    private final static String[] TRIP_COLUMNS = {
            "drive_id",
            "hash"
    };

    public S3DownloadManager(Model model, Object dbLock) {
        super(model);
        this.dbLock = dbLock;
    }

    /**
     * Pending files are checked before expired results are deleted. In the reverse order, a
     * pending file whose result had just been removed would no longer be matched and would be
     * kept. Exceptions are logged, so the thread ends quietly.
     */
    public class CleanTripFilesThread implements Runnable {

        public void run() {
            try {
                clearPendingDrives();
                clearExpiredDrives();
                FileUtils.cleanDir(TAG, getDownloadsDir());
            } catch (Exception e) {
                CLog.e(TAG, "CleanTripFilesThread", e);
            }
        }
    }

    /**
     * Clear up results files for trips that no longer exist.
     * Only results files are cleaned.
     */
    private void clearExpiredDrives() {
        CLog.v(TAG, "cleanExpiredDrives");
        // cleanup results of trips no longer on device
        File[] results = getResultsDir().listFiles();
        for (File result : results) {
            // Only names longer than eight characters are considered; shorter names are left
            // alone.
            if (0 < result.getName().length() && 8 < result.getName().length()) {
                // Splitting on a literal dot gives the drive id as the first part, so
                // "d1234567.gz" gives "d1234567". A name made only of dots yields no parts and is
                // skipped.
                String[] parts = result.getName().split("[.]");
                if (0 == parts.length) {
                    CLog.w(TAG, "cleanExpiredDrives: unexpected file " + result.getName());
                    continue;
                }
                String driveId = parts[0];
                // A result is deleted when the trip manager has no state for its drive id.
                if (null == getModel().getTripManager().getTripState(driveId)) {
                    if (result.delete()) {
                        CLog.i(TAG, "Deleted expired trip result " + result.getName());
                    } else {
                        CLog.e(TAG, "Error deleting expired trip result " + result.getName());
                    }
                }
            }
        }
    }


    /**
     * Deletes each file in the pending dir that has a file of the same name in the results dir;
     * other pending files are kept.
     */
    private void clearPendingDrives() {
        CLog.v(TAG, "cleanPendingDrives");
        // delete pending files whose results are in place
        final File pendingdir = model.getContext().getDir("pending", 0);
        for (File zipFile : pendingdir.listFiles()) {
            final File resultFile = new File(getResultsDir(), zipFile.getName());
            if (resultFile.exists()) {
                zipFile.delete();
            }
        }
    }

    private SQLiteDatabase getDatabase() {
        return SdkDatabase.get(getModel().getContext());
    }

    /**
     * Synchronized on the manager so the cleanup thread and the download path create and share one
     * File instance. downloadFile's lock on the results File relies on that single instance.
     */
    synchronized private File getDownloadsDir() {
        if (downloadsDir == null) {
            downloadsDir = getModel().getContext().getDir("downloads", Context.MODE_PRIVATE);
        }
        return downloadsDir;
    }

    synchronized private File getResultsDir() {
        if (resultsDir == null) {
            resultsDir = getModel().getContext().getDir("results", Context.MODE_PRIVATE);
        }
        return resultsDir;
    }

    /**
     * Returns null rather than an empty list when no row matches or the query throws.
     * refreshResults and canDownload both treat null as nothing to download.
     */
    private List<String> getDrivesNeedingDownload() {
        List<String> missingDrives = null;
        Cursor cur = null;
        try {
            String whereClause = "hide=0 and state=0 and tag_only=0 and hash is null";
            cur = getDatabase().query("trips", TRIP_COLUMNS,
                    whereClause, null, null, null, null, null);
            while (cur.moveToNext()) {
                if (missingDrives == null) {
                    missingDrives = new ArrayList<>();
                }
                missingDrives.add(cur.getString(0));
            }
        } catch (Exception ex) {
            CLog.e(TAG, "getProcessedDrivesNeedingDownload " + ex.getMessage());
        } finally {
            if (cur != null) cur.close();
        }
        return missingDrives;
    }

    /**
     * The bucket name is built from the AWS token in InternalConfiguration, so it follows that
     * setting.
     */
    private String getBucketName() {
        return "cmt-" + InternalConfiguration.get(model.getContext()).getAwsToken() + "-mobile-results";
    }

    /**
     * Returns the status of the last drive passed to downloadFile, or NO_ACTION if none was.
     * Drives marked MISSING leave the status unchanged, and successCount comes from the field
     * updated by downloadFile.
     */
    private NetworkResult refreshResults() {

        // Read AwsTokens once so the values stay consistent.
        AwsTokens awsTokens = AwsTokens.get();
        if (awsTokens == null) {
            CLog.e(TAG, "No tokens");
            return new NetworkResult(NetworkResultStatus.CLIENT_ERROR);
        }

        AmazonS3Client s3Client =
                new AmazonS3Client(new BasicSessionCredentials(awsTokens.accessKey,
                        awsTokens.secretKey, awsTokens.sessionToken));

        UserManager userManager = UserManager.get(model.getContext());
        SdkSecretsProvider secretsProvider = (SdkSecretsProvider) userManager.getSecretsProvider();
        String userSecret = secretsProvider.getUserSecret();
        if (userSecret == null) {
            CLog.w(TAG, "Cannot uploadAndDeleteOneFile without valid userID");
            return new NetworkResult(NetworkResultStatus.CLIENT_ERROR);
        }

        successCount = 0;
        int credentialFailures = 0;
        int networkFailures = 0;
        NetworkResultStatus status = NetworkResultStatus.NO_ACTION;

        // A null map means the listing failed. An empty map is a successful listing of an empty
        // folder, and it leads to every pending drive being marked MISSING.
        Map<String, String> results = listDirectory(userSecret, s3Client);

        if (results == null) {
            CLog.v(TAG, "No result from listing dir");
            return new NetworkResult(NetworkResultStatus.NETWORK_FAILURE, successCount, 0);
        }

        CLog.v(TAG, "results dir contains " + results.size() + " files");

        // results now contains maps of driveId -> hash
        // clear hash of trip if there's a mismatch with S3
        clearMismatchedHashes(results);

        // This query runs after clearMismatchedHashes, so trips whose S3 result changed now have a
        // null hash and are downloaded in this same run.
        List<String> drives = getDrivesNeedingDownload();
        if (drives == null) {
            CLog.v(TAG, "No missing drives");
            return new NetworkResult(status, successCount, 0);
        }

        // process drives in random order
        Collections.shuffle(drives);

        // One reader is reused for every trip update in the loop.
        MapDataReader mapDataReader = new MapDataReader(model.getContext());
        for (String driveId : drives) {
            if (results.containsKey(driveId)) {
                status = downloadFile(userSecret, driveId, s3Client);
                if (status == NetworkResultStatus.CREDENTIALS_EXPIRED) {
                    ++credentialFailures;
                } else if (status == NetworkResultStatus.NETWORK_FAILURE) {
                    ++networkFailures;
                }
                // Trip results are refreshed for each drive listed in S3, whatever downloadFile
                // returned.
                model.getTripManager().updateTripResults(driveId, mapDataReader, true);
            } else {
                // We never got this drive from S3, update the hash so we don't list it again
                setHash(driveId, "MISSING");
            }
        }

        CLog.i(TAG, "trips=" + drives.size() + " success=" + successCount + " credFail=" + credentialFailures + " netFail=" + networkFailures);

        // With three drives and three credential failures, the run reports NETWORK_FAILURE. With
        // three drives and two credential failures, it reports the last download's status. Drives
        // marked MISSING count toward drives.size.
        if (credentialFailures > 0 && credentialFailures == drives.size()) {
            // every download failed on credentials
            status = NetworkResultStatus.NETWORK_FAILURE;
        }

        return new NetworkResult(status, successCount, 0);
    }

    /**
     * The cleanup runs on a new thread after the superclass unregisters, so the caller does not
     * wait on file work.
     */
    @Override
    public void unregisterBus() {
        super.unregisterBus();

        // Clean: this can be run in background
        new Thread(new CleanTripFilesThread()).start();
    }

    /**
     * Runs the same trips query that a refresh uses, costing one database read per call.
     */
    public boolean canDownload() {
        InternalConfiguration config = InternalConfiguration.get(getModel().getContext());
        return config.isS3DownloadEnabled() && null != getDrivesNeedingDownload();
    }

    /**
     * Posts TripListChange.REMOTE even when downloads are disabled, so listeners hear about it
     * either way. After a download, the event is posted only if the user is still authenticated.
     */
    public NetworkResultStatus refresh() {
        InternalConfiguration config = InternalConfiguration.get(getModel().getContext());
        if (!config.isS3DownloadEnabled()) {
            CLog.di(TAG, "refresh", "S3 Downloads disabled");
            BusProvider.getInstance().post(TripListChange.REMOTE);
            return NetworkResultStatus.NO_ACTION;
        }

        NetworkResult result = refreshResults();
        CLog.v(TAG, "download result=" + result);
        if (model.isAuthenticated()) {
            BusProvider.getInstance().post(TripListChange.REMOTE);
        } else {
            CLog.w(TAG, "User logged out while we were downloading");
        }

        return result.status;
    }

    /**
     * Received through the Otto bus. Only DEREGISTERED hands the results dir to
     * FileUtils.cleanDir; other states are ignored.
     */
    @Subscribe
    public void onAuthStateChange(AuthStateChange authStateChange) {
        CLog.v(TAG, "onAuthStateChange " + authStateChange);
        if (authStateChange == AuthStateChange.DEREGISTERED) {
            FileUtils.cleanDir(TAG, getResultsDir());
        }
    }

    /**
     * Downloads into a randomly named file in the downloads dir and renames it to driveId.gz in
     * the results dir only after the hash is stored. This keeps a partial download out of the
     * results dir.
     */
    private NetworkResultStatus downloadFile(String userSecret, String driveId, AmazonS3Client s3Client) {
        boolean ok = true;
        String fileName = driveId + ".gz";
        String md5 = null;
        File downloadFile = new File(getDownloadsDir(), UUID.randomUUID().toString() + ".gz");
        try {
            GetObjectRequest getObjectRequest = new GetObjectRequest(getBucketName(), userSecret + "/" + fileName);
            ObjectMetadata ires = s3Client.getObject(getObjectRequest, downloadFile);
            if (ires == null) {
                CLog.d(TAG, "Failed to getObject=" + driveId);
                ok = false;
            } else {
                md5 = ires.getETag();
                CLog.d(TAG, "download OK " + driveId + " hash=" + StringUtils.getShortenedString(md5));
                ++successCount;
            }
        } catch (AmazonS3Exception ex) {
            ok = false;
            int responseCode = ex.getStatusCode();
            CLog.v(TAG, "GetObjectRequest S3 driveId=" + driveId + " failed " +
                    " errorCode=" + ex.getErrorCode() +
                    " code=" + responseCode +
                    " error=" + ex.getMessage() +
                    " id=" + ex.getExtendedRequestId());
            // A 403 or 400 returns CREDENTIALS_EXPIRED at once; any other S3 status code falls
            // through to NETWORK_FAILURE.
            if (responseCode == HttpURLConnection.HTTP_FORBIDDEN || responseCode == HttpURLConnection.HTTP_BAD_REQUEST) { // treated as expired credentials
                return NetworkResultStatus.CREDENTIALS_EXPIRED;
            }
        } catch (AmazonServiceException ex) {
            ok = false;
            CLog.e(TAG, "getObject service failure", ex);
        } catch (AmazonClientException ex) {
            ok = false;
            CLog.w(TAG, "getObject client failure " + ex.getMessage());
        } catch (Exception ex) {
            ok = false;
            CLog.e(TAG, "getObject failure", ex);
        }
        // A failed download leaves its temp file in the downloads dir, which CleanTripFilesThread
        // passes to FileUtils.cleanDir.
        if (!ok) {
            return NetworkResultStatus.NETWORK_FAILURE;
        }
        NetworkResultStatus status = updateHash(driveId, md5);
        if (status == NetworkResultStatus.SUCCESS) {
            // Move the file to the results dir
            synchronized (getResultsDir()) {
                File newName = new File(getResultsDir(), driveId + ".gz");
                if (!downloadFile.renameTo(newName)) {
                    CLog.e(TAG, "Failed to move downloaded driveID=" + driveId);
                    status = NetworkResultStatus.LOCAL_FAILURE;
                }
            }
        }
        return status;
    }

    /**
     * Update item in the database indicating this drive has been successfully downloaded
     * from S3 by storing the hash of the downloaded item
     */
    private NetworkResultStatus updateHash(String drive_id, String md5) {
        try {
            ContentValues values = new ContentValues();
            values.put("hash", md5);
            synchronized (dbLock) {
                getDatabase().update(
                        "trips",
                        values,
                        "drive_id = ?",
                        new String[]{drive_id});
            }
        } catch (Exception ex) {
            CLog.e(TAG, "Failed to insert/update file hash", ex);
            return NetworkResultStatus.LOCAL_FAILURE;
        }
        return NetworkResultStatus.SUCCESS;
    }

    /**
     * For each trip, compare the hash stored in the database with the hash of the
     * result currently present in the S3 bucket. When they do not match, the stored
     * hash is cleared so the result gets downloaded again.
     */
    private void clearMismatchedHashes(Map<String, String> results) {
        Cursor cur = null;
        try {
            cur = getDatabase().query("trips",
                    TRIP_COLUMNS,
                    null, null, //where
                    null, null, null, null);
            while (cur.moveToNext()) {
                String driveId = cur.getString(0);
                String storedHash = cur.getString(1);

                // if stored hash is null, we haven't downloaded this result
                // if not, we need to check results hash against S3 hash
                if (storedHash != null &&                       // downloaded
                        results.containsKey(driveId) &&         // in S3
                        !storedHash.equals(results.get(driveId))) { // hash mismatch
                    CLog.i(TAG, "mobile results changed for " + driveId);
                    setHash(driveId, null);
                }
            }
        } catch (Exception ex) {
            CLog.e(TAG, "nullOnHashMismatch " + ex.getMessage());
        } finally {
            if (cur != null) cur.close();
        }
    }


    /**
     * Unlike updateHash, failures here are only logged. A null hash is written as SQL NULL so that
     * the hash is null test in getDrivesNeedingDownload matches the row again.
     */
    private void setHash(String drive_id, String hash) {
        try {
            ContentValues values = new ContentValues();
            if (hash == null) {
                values.putNull("hash");
            } else {
                values.put("hash", hash);
            }
            synchronized (dbLock) {
                getDatabase().update(
                        "trips",
                        values,
                        "drive_id = ?",
                        new String[]{drive_id});
            }
        } catch (Exception ex) {
            CLog.e(TAG, "Failed to update file hash: " + drive_id + " hash=" + hash, ex);
        }
    }

    /**
     * Request a directory listing from S3 and return map of drive_id -> hash
     */
    private Map<String, String> listDirectory(String userSecret, AmazonS3Client s3Client) {
        Map<String, String> results = null;
        try {
            // get list of files from S3
            results = new HashMap<String, String>();
            String resultsFolder = userSecret + "/";
            ObjectListing listing = s3Client.listObjects(getBucketName(), resultsFolder);
            addHashes(resultsFolder, results, listing.getObjectSummaries());
            while (listing.isTruncated()) {
                listing = s3Client.listNextBatchOfObjects(listing);
                addHashes(resultsFolder, results, listing.getObjectSummaries());
            }

        } catch (AmazonServiceException ex) {
            results = null;
            CLog.e(TAG, "getDirectoryListing service failure", ex);
        } catch (com.amazonaws.AmazonClientException ex) {
            results = null;
            CLog.w(TAG, "getDirectoryListing client failure " + ex.getMessage());
            AwsTokens.invalidate();
        } catch (Exception ex) {
            results = null;
            CLog.e(TAG, "getDirectoryListing", ex);
        }
        return results;
    }

    /**
     * The first argument is the folder prefix, e.g. "secret/". A key "secret/abc.gz" becomes
     * "abc", mapped to its ETag. replace removes every occurrence of the prefix and of ".gz". Keys
     * without ".gz" are logged and skipped.
     */
    private void addHashes(String userSecret,
                           Map<String, String> results,
                           List<S3ObjectSummary> summaries) {
        for (S3ObjectSummary obj : summaries) {
            final String name = obj.getKey();
            final String md5 = obj.getETag();
            String matchingName = name.replace(userSecret, "");
            if (matchingName.contains(".gz")) {
                matchingName = matchingName.replace(".gz", "");
                results.put(matchingName, md5);
            } else {
                CLog.w(TAG, "addHashes: unexpected file " + matchingName);
            }
        }
    }
}
