/*
 * Shared names for the log directories, plus the bzip2 compression type and file suffix that
 * archived logs use.
 */
package com.talvario.sdk.clog;

import com.talvario.sdk.types.CompressionType;

public class CLogConstants {

    public static final String LOG_WRITE_DIR = "logs";

    public static final String LOG_UPLOAD_DIR = "logs-upload";

    public static final CompressionType BZIP2_COMPRESSION = CompressionType.BZIP2;
    public static final String BZIP2_SUFFIX = CompressionType.BZIP2_SUFFIX;

}
