package com.talvario.sdk;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.talvario.sdk.types.AwsTokens;

import java.io.File;

/**
 * uploads events to AWS S3
 */
class S3Uploader implements UploadCallback
{
    /**
     * Tag used for every log line written by this class.
     */
    private static final String LOGTAG = "AwsS3Uploader";

    /**
     * Created lazily on the first upload and then reused; it is dropped after a failed upload so
     * that the next upload builds it again.
     */
    private AmazonS3Client client;
    private final String userId;
    private final String folder;
    private final String bucket;
    private final String endpoint;
    private final String regionName;

    /**
     * @param userId initial userId to store events for (can be null, but then uploads fail)
     * @param folder folder to store events in
     * @param bucket bucket to upload event files to
     * @param endpoint S3 endpoint
     * @param regionName AWS region name
     */
    public S3Uploader(String userId, String folder, String bucket, String endpoint, String regionName)
    {
        this.userId = userId;
        this.folder = folder;
        this.bucket = bucket;
        this.endpoint = endpoint;
        this.regionName = regionName;
    }


    /**
     * Maps regionName to an SDK Region, first through Regions.fromName and then through a fixed
     * list of names. Any name that matches neither falls back to us-east-1 with a warning, so this
     * method never returns null.
     */
    private Region resolveRegion() {
        Region region = null;
        Regions r = null;
        try {
            r = Regions.fromName(regionName);
        } catch (IllegalArgumentException e) {
            r = null;
        }
        if (r != null) {
            region = Region.getRegion(r);
            if (region != null) {
                CLog.v(LOGTAG, "Using region " + region);
                return region;
            }
        }
        // Fallback for the case where fromName returned null or getRegion had no Region for it.
        if ("us-west-2".equals(regionName)) {
            region = Region.getRegion(Regions.US_WEST_2);
        } else if ("us-west-1".equals(regionName)) {
            region = Region.getRegion(Regions.US_WEST_1);
        } else if ("eu-west-1".equals(regionName)) {
            region = Region.getRegion(Regions.EU_WEST_1);
        } else if ("us-east-1".equals(regionName)) {
            region = Region.getRegion(Regions.US_EAST_1);
        } else {
            CLog.w(LOGTAG, "Unknown region with regionstring " + regionName + "; defaulting to us-east-1");
            region = Region.getRegion(Regions.US_EAST_1);
        }
        return region;
    }

    /**
     * streams a file to S3
     * @param callCount debug counter for logging
     * @param f file to send
     * @throws UploaderException
     */
    @Override
    public boolean uploadFile(int callCount, File f) throws UploaderException {

        // The client is built when missing. If no tokens exist yet, it stays null and the next upload
        // tries to build it again.
        if (client == null) {
            client = createClient();
            if (client == null) {
                throw new UploaderException(callCount + " Could not create AWS client");
            }
        }

        // The S3 key is prefixed with userId, so no upload is attempted without one.
        if (userId == null) {
            throw new UploaderException(callCount + " Cannot uploadAndDeleteOneFile without valid userID");
        }

        long fileSize = f.length();

        // The key has the form "userId/folder/fileName". For example, user "u1", folder "events"
        // and file "a.json" give the key "u1/events/a.json".
        String keyName = userId + "/" + folder + "/" + f.getName();
        ObjectMetadata opts = new ObjectMetadata();
        // Asks S3 to encrypt the stored object with AES-256 on the server side.
        opts.setSSEAlgorithm(ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION);
        PutObjectRequest por = new PutObjectRequest(bucket, keyName, f);
        por.setMetadata(opts);
        boolean success = false;
        try {
            PutObjectResult result = client.putObject(por);
            CLog.v(LOGTAG, callCount + " result=" + result.getETag());
            success = true;
        }
        catch (AmazonClientException ace) {
            // the upload is reported as failed, so the file is kept for a retry
            CLog.w(LOGTAG, "uploadOneFile: " + ace);
            // invalidate these tokens so that the next request will trigger an attempt to retrieve new tokens
            AwsTokens.invalidate();
            client = null;
        }
        catch (Exception e) {
            // any other failure is only logged; the file is kept
            CLog.e(LOGTAG, callCount + " uploadAndDeleteOneFile " + f.getName() + " size=" + fileSize, e);
        }
        // True only when putObject returned without throwing.
        return success;
    }

    /**
     * Returns null when no AWS tokens are available. Callers treat null as "no client".
     */
    public AmazonS3Client createClient(){
        AwsTokens tokens = AwsTokens.get();
        if (tokens == null) {
            CLog.v(LOGTAG, "Cannot create AmazonS3Client without tokens");
            return null;
        }

        ClientConfiguration cfg = new ClientConfiguration();
        // A connection timeout of 15 000 ms. Read timeouts keep the library defaults.
        cfg.setConnectionTimeout(15 * 1000); // 15s
        AmazonS3Client c = new AmazonS3Client(new BasicSessionCredentials(tokens.accessKey, tokens.secretKey, tokens.sessionToken), cfg);

        String currentEndpoint = endpoint;
        Region currentRegion = resolveRegion();
        // The region is set before the endpoint, so the configured endpoint is kept. Both are applied
        // to the same client before it is returned.
        c.setRegion(currentRegion);
        c.setEndpoint(currentEndpoint);
        // Only the presence of the session token is logged, never its value.
        CLog.v(LOGTAG, "creating AmazonS3Client endpoint=" + currentEndpoint + " region=" + currentRegion + " token=" + (AwsTokens.get() != null ? "<present>" : "null"));

        return c;
    }
}
