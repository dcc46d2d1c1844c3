/*
 * Pairs an upload file with the number parsed from its name, so lists sort oldest first by that
 * number. fromFile returns null for names that are not numbers and for files that are missing or
 * unreadable.
 */
package com.talvario.sdk;

import java.io.File;

/**
 * Pairs a file with the timestamp parsed from its name, for sorting
 */
class TimestampedFile implements Comparable<TimestampedFile> {
    public final File file;
    public final long createTime;

    public TimestampedFile(File f, long t) {
        file = f;
        createTime = t;
    }

    @Override
    public int compareTo(TimestampedFile another) {
        if (createTime < another.createTime) return -1;
        // Orders ascending by createTime and returns only -1, 0 or 1.
        return createTime == another.createTime ? 0 : 1;
    }

    @Override
    public String toString() {
        return "[file=" + file.getName() + ", createTime=" + createTime + "]";
    }

    public boolean isTooSmall() {
        long len = file.length();
        // True for files of 0 or 1 bytes; File.length also returns 0 for a missing file.
        return len < 2;
    }

    public static TimestampedFile fromFile(File f, String debugTag) {
        long createTime;
        try {
            // Example: 12345.bz2 and 12345 both parse to 12345, while a name such as 12345.tmp
            // throws and the method returns null.
            createTime = Long.parseLong(f.getName().replace(".bz2", ""));
        } catch (NumberFormatException ex) {
            CLog.e(debugTag, "Failed to parse timestamp from upload file=" + f.getName(), ex);
            return null;
        }
        if (!f.exists()) {
            CLog.e(debugTag, "Non-existent upload file=" + f.getName());
            return null;
        }
        if (!f.canRead()) {
            CLog.e(debugTag, "Cannot read upload file=" + f.getName());
            return null;
        }
        return new TimestampedFile(f, createTime);
    }
}
