package com.talvario.sdk;

import java.io.File;

/**
 * Callback used to upload a file
 */
interface UploadCallback {

    /**
     * @return true if the file was uploaded successfully
     * @throws UploaderException if the upload process encountered an exception condition
     */
    public boolean uploadFile(int i, File f) throws UploaderException;

}
