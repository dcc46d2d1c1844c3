// Stand-in for the AWS Android SDK (aws-android-sdk-s3 2.16.x), which no registry serves: only the members the telematics SDK calls.
package com.amazonaws.services.s3.model;

import com.amazonaws.AmazonServiceException;

/** S3 answered with an error status. */
public class AmazonS3Exception extends AmazonServiceException {
    private final String extendedRequestId;

    public AmazonS3Exception(String message, int statusCode, String errorCode, String extendedRequestId) {
        super(message, statusCode, errorCode);
        this.extendedRequestId = extendedRequestId;
    }

    public String getExtendedRequestId() {
        return extendedRequestId;
    }
}
