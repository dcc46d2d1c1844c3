/*
 * Lists compression kinds, plus file suffixes for gzip and bzip2.
 */
package com.talvario.sdk.types;

public enum CompressionType {
    NONE,
    GZIP,
    BZIP2,
    UNKNOWN;

    public static String GZIP_SUFFIX = ".gz";
    public static String BZIP2_SUFFIX = ".bz2";
}
