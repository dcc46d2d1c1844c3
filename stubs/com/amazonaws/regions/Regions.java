// Stand-in for the AWS Android SDK (aws-android-sdk-s3 2.16.x), which no registry serves: only the members the telematics SDK calls.
package com.amazonaws.regions;

/** The AWS regions the SDK uploads to. */
public enum Regions {
    US_EAST_1("us-east-1"), US_WEST_1("us-west-1"), US_WEST_2("us-west-2"), EU_WEST_1("eu-west-1");

    private final String name;

    Regions(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Throws IllegalArgumentException for an unknown name, as the SDK does. */
    public static Regions fromName(String name) {
        for (Regions r : values()) {
            if (r.name.equals(name)) {
                return r;
            }
        }
        throw new IllegalArgumentException("Cannot create enum from " + name + " value!");
    }
}
