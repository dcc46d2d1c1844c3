// Stand-in for the AWS Android SDK (aws-android-sdk-s3 2.16.x), which no registry serves: only the members the telematics SDK calls.
package com.amazonaws.services.s3.model;

import java.util.List;

/** One page of a bucket listing under a prefix. */
public class ObjectListing {
    private final String bucketName;
    private final String prefix;
    private final List<S3ObjectSummary> objectSummaries;
    private final boolean truncated;
    private final String nextMarker;

    public ObjectListing(String bucketName, String prefix, List<S3ObjectSummary> objectSummaries, boolean truncated,
                         String nextMarker) {
        this.bucketName = bucketName;
        this.prefix = prefix;
        this.objectSummaries = objectSummaries;
        this.truncated = truncated;
        this.nextMarker = nextMarker;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getPrefix() {
        return prefix;
    }

    public List<S3ObjectSummary> getObjectSummaries() {
        return objectSummaries;
    }

    public boolean isTruncated() {
        return truncated;
    }

    public String getNextMarker() {
        return nextMarker;
    }
}
