// Stand-in for the AWS Android SDK (aws-android-sdk-s3 2.16.x), which no registry serves: only the members the telematics SDK calls.
package com.amazonaws.regions;

/** A region and its S3 host. */
public class Region {
    private final Regions regions;

    private Region(Regions regions) {
        this.regions = regions;
    }

    public static Region getRegion(Regions regions) {
        return regions == null ? null : new Region(regions);
    }

    public String getName() {
        return regions.getName();
    }

    public String getS3Endpoint() {
        return "https://s3." + regions.getName() + ".amazonaws.com";
    }

    @Override
    public String toString() {
        return regions.getName();
    }
}
