// Stand-in for the AWS Android SDK (aws-android-sdk-s3 2.16.x), which no registry serves: only the members the telematics SDK calls.
package com.amazonaws.services.s3.model;

import java.io.File;

/** Upload of a file to bucket/key. */
public class PutObjectRequest {
    public final String bucketName;
    public final String key;
    public final File file;
    private ObjectMetadata metadata;

    public PutObjectRequest(String bucketName, String key, File file) {
        this.bucketName = bucketName;
        this.key = key;
        this.file = file;
    }

    public void setMetadata(ObjectMetadata metadata) {
        this.metadata = metadata;
    }

    public ObjectMetadata getMetadata() {
        return metadata;
    }
}
