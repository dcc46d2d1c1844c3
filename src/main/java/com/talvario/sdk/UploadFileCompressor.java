/*
 * Turns raw files in the input directory into bzip2 files in the output directory and records the
 * result in the datasets table. compressPending lists and checks the inputs and waits up to about
 * two seconds for the newest one to stop matching the last recorded dataset. It then leaves that
 * newest file out as still in progress. The rest are joined into size-bounded outputs; if that
 * bulk pass fails or a non-positive limit disables it, fallbackCompress passes each file to
 * compressFile on its own. Inputs are deleted once compressed, or once found empty or unparseable.
 */
package com.talvario.sdk;

import com.talvario.sdk.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Checks for new file dumps from the filter engine, and compresses them
 */
class UploadFileCompressor {
    private final DatasetSyncManager datasetSync;
    private final File inputDir;
    private final File outputDir;
    /**
     * Size threshold for one bulk output, counted in uncompressed bytes including separators; zero
     * or less skips bulk mode.
     */
    private final long maxOutputBytes;

    public UploadFileCompressor(DatasetSyncManager datasetSync, File inputDir, File outputDir, long maxOutputBytes) {
        this.datasetSync = datasetSync;
        this.inputDir = inputDir;
        this.outputDir = outputDir;
        this.maxOutputBytes = maxOutputBytes;
    }

    public boolean compressPending() {
        List<TimestampedFile> files = new ArrayList<TimestampedFile>();

        // At most three passes, each of which lists and checks the directory again.
        for (int i=0; i < 3; i++) {
            File[] inputFiles = inputDir.listFiles();
            logStep("run: before compression");

            if (inputFiles == null) {
                CLog.w("TickCompressor", "FIL dir is null");
                return false;
            }

            if (inputFiles.length == 0) {
                CLog.w("TickCompressor", "FIL dir is empty");
                return false;
            }

            files.clear();
            // collect valid files, deleting those that cannot be parsed
            for (File f : inputFiles) {
                TimestampedFile tf = TimestampedFile.fromFile(f, "TickCompressor");
                if (tf != null) {
                    files.add(tf);
                } else {
                    CLog.e("TickCompressor", "Failed to include " + f.getName() + ", deleting");
                    // Files that fromFile rejects, such as a name that is not a number, are
                    // deleted here and never compressed.
                    f.delete();
                }
            }

            if (files.size() == 0) {
                CLog.w("TickCompressor", "FIL dir: no files left to compress");
                return false;
            }

            // Sorted oldest first, so the last element has the largest timestamp in its name.
            Collections.sort(files);
            TimestampedFile newest = files.get(files.size()-1);
            String lastDrive = datasetSync.getLastDriveId();
            // wait while the newest file is the last recorded dataset
            if (lastDrive != null && newest.file.getName().equals(lastDrive)) {
                if (i == 2) {
                    CLog.w("TickCompressor", "waitForFilterEngine, not ready " + FileUtils.getDirList(inputDir));
                    return false;
                }
                CLog.v("TickCompressor", "waitForFilterEngine, not ready i=" + i);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    CLog.e("TickCompressor", "run", ex);
                }
            } else {
                CLog.v("TickCompressor", "waitForFilterEngine, ready i=" + i);
                break;
            }
        }

        // drop the most recent one from the list since it's not complete
        files.remove(files.size()-1);

        // Stays false when maxOutputBytes is not positive or the bulk pass throws, which sends
        // every remaining file to the fallback.
        boolean bulk_zip_succeeded = false;

        if (maxOutputBytes > 0) {
            try {
                BufferedOutputStream os = null;
                File outputFile = null;
                String firstCompressedFile = null;
                long written = 0;
                byte[] buffer = new byte[64 * 1024];

                HashMap<String, String> existingToNewDataset = new HashMap<String, String>();

                // If only one file was listed, the list is now empty, no output is opened, and the
                // method still returns true.
                for (TimestampedFile tf : files) {
                    // A null stream means no output is open. This file starts a new output named
                    // after itself plus .bz2, and every file added to that output maps to this
                    // first name.
                    if (os == null) {
                        firstCompressedFile = tf.file.getName();
                        outputFile = new File(outputDir, tf.file.getName() + ".bz2");
                        FileOutputStream fileOs = new FileOutputStream(outputFile);
                        // compressed file needs to start with "BZ"
                        fileOs.write("BZ".getBytes());
                        os = new BufferedOutputStream(new org.apache.tools.bzip2.CBZip2OutputStream(fileOs, 9), 3);
                        CLog.d("TickCompressor", "opened output file " + outputFile.getName());
                        written = 0;
                    } else {
                        // add a newline
                        byte[] a = "\n".getBytes();
                        // The newline separator counts toward written, so it adds to the size
                        // checked against maxOutputBytes.
                        written += a.length;
                        os.write(a);
                    }

                    BufferedInputStream is = new BufferedInputStream(new FileInputStream(tf.file));
                    int len;
                    while((len = is.read(buffer)) > 0) {
                        written += len;
                        os.write(buffer, 0, len);
                    }
                    is.close();

                    CLog.d("TickCompressor", "Wrote " + tf.file + " to " + firstCompressedFile + " total=" + written);
                    existingToNewDataset.put(tf.file.getName(), firstCompressedFile);

                    // The limit is checked only after a whole file is written, so an output can
                    // exceed it by up to one file. Example: with a limit of 100 and files of 60,
                    // 50 and 30 bytes, the first output holds 60 + 1 + 50 = 111 bytes and closes,
                    // and the third file starts a second output.
                    if (written >= maxOutputBytes) {
                        CLog.d("TickCompressor", "closed output file " + firstCompressedFile + " in loop");
                        os.close();
                        os = null;
                    }
                }
                // Closes the last, partly filled output.
                if (os != null) {
                    CLog.d("TickCompressor", "closed output file " + firstCompressedFile + " outside loop");
                    os.close();
                }

                // Inputs are deleted only after every output is closed, so an exception during
                // writing leaves all inputs in place for the fallback.
                for (TimestampedFile tf : files) {
                    tf.file.delete();
                }
                // Rows for each input are renamed to the dataset of the output that now holds
                // them, so syncDatasetsTable keeps them while that output exists.
                datasetSync.mergeDatasets(existingToNewDataset);
                bulk_zip_succeeded = true;
            } catch (Exception ex) {
                CLog.e("TickCompressor", "bulk", ex);
            }
        }

        if (!bulk_zip_succeeded) {
            // Runs on the same list, which already excludes the newest file.
            fallbackCompress(files);
        }
        logStep("run: after compression");
        return true;
    }

    // no-op step hook
    private void logStep(final String step) {
    }

    /**
     * The source file is deleted only once it is compressed; after three failed attempts it stays
     * in the input folder for the next run.
     */
    private void fallbackCompress(List<TimestampedFile> files_) {
        CLog.i("TickCompressor", "fallback: start");
        for (TimestampedFile tf : files_) {
            try {
                // retry up to three times
                retry:
                for (int attempt = 0; attempt < 3; attempt++) {
                    // compressFile reports success for an empty input without writing anything, so
                    // empty files are deleted here with no output.
                    if (compressFile(tf.file)) {
                        CLog.i("TickCompressor", "compressAndMoveOneFile OK file=" + tf.file.getName());
                        tf.file.delete();
                        break retry;           // success
                    }

                    // wait before retrying
                    try {
                        // Also waits one second after the third failed attempt before moving on to
                        // the next file.
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        CLog.e("TickCompressor", "fallback", ex);
                    }
                }
            } catch (Exception ex) {
                CLog.e("TickCompressor", "fallback", ex);
            }
        }
        CLog.v("TickCompressor", "fallback: end");
    }


    /**
     * Writes f's content to outputDir under its name plus .bz2, replacing any file of that name.
     * It returns false on an I/O error, and this method never deletes the source.
     */
    private boolean compressFile(File f) {
        try {
            FileOutputStream os = null;
            byte[] buffer = new byte[64 * 1024];
            if (f.length() == 0) {
                CLog.d("TickCompressor", "skipping empty filter engine file " + f.getName());
                return true;
            }
            os = new FileOutputStream(new File(outputDir, f.getName() + ".bz2"));
            // compressed file needs to start with "BZ"
            os.write("BZ".getBytes());
            BufferedInputStream is = new BufferedInputStream(new FileInputStream(f));
            BufferedOutputStream bzip2Os = new BufferedOutputStream(new org.apache.tools.bzip2.CBZip2OutputStream(os, 9), 3);
            int len;
            // Reads up to 64 KB at a time until the end of the input.
            while((len = is.read(buffer)) > 0) {
                bzip2Os.write(buffer, 0, len);
            }
            is.close();
            // Closing the outer stream flushes its buffer and closes the bzip2 and file streams
            // beneath it.
            bzip2Os.close();
            return true;
        } catch (FileNotFoundException ex) {
            CLog.e("TickCompressor", "FileNotFoundException reading file " + f.getName(), ex);
        } catch (IOException ex) {
            CLog.e("TickCompressor", "IOException compressing file " + f.getName(), ex);
        }
        return false;
    }
}
