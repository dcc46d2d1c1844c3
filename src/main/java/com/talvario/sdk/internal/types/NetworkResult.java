package com.talvario.sdk.internal.types;

/**
 * Outcome of one network request; the status-only constructor records zero bytes and zero files.
 */
public class NetworkResult {
    /**
     * the status of the result (typically failure or not)
     */
    public final NetworkResultStatus status;

    /**
     * total bytes for the network request which bytes may have been sent or received
     */
    public final long bytes;

    /**
     * number of files uploaded or downloaded by the network request
     */
    public final int fileCount;

    public NetworkResult(NetworkResultStatus status) {
        this.status = status;
        this.bytes = 0;
        this.fileCount = 0;
    }

    /**
     * Argument order is fileCount then bytes, the reverse of the field declarations.
     */
    public NetworkResult(NetworkResultStatus status, int fileCount, long bytes) {
        this.status = status;
        this.bytes = bytes;
        this.fileCount = fileCount;
    }

    @Override
    public String toString() {
        return "NetworkResult [status=" + status + ", bytes=" + bytes + ", fileCount=" + fileCount + "]";
    }
}
