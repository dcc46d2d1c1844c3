/*
 * File-system helpers: recursive clearing of a directory, listing and ageing its files, gzip or
 * bzip2 compression, and reading or writing text. The Ant CBZip2 streams neither write nor expect
 * the "BZ" magic, so compressFile writes it by hand and readFileToString skips those two bytes
 * before decompressing; the two must stay in step. readFileToString can find a file by trying the
 * plain, ".gz" and ".bz2" names in turn. Most methods log failures instead of throwing;
 * readFileToString and the plaintext read and write propagate IOException.
 */
package com.talvario.sdk.util;

import android.content.Context;

import com.talvario.sdk.CLog;
import com.talvario.sdk.types.CompressionType;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.tools.bzip2.CBZip2InputStream;
import org.apache.tools.bzip2.CBZip2OutputStream;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils {

    /**
     * deletes files from all subdirectories (recursive) and the directory itself
     *
     * @return number of deleted entries
     */
    private static int cleanAndRemoveDir(File dir) {
        // Depth-first, because File.delete fails on a non-empty directory. The count includes this
        // entry only if its delete succeeds; a directory holding two files gives 3.
        int count = 0;

        if (dir.isDirectory()) {
            for (File file : dir.listFiles()) {
                count += cleanAndRemoveDir(file);
            }
        }
        if (dir.delete()) {
            count++;
        }
        return count;
    }

    /**
     * deletes files from all subdirectories (recursive)
     *
     * @return number of deleted entries
     */
    public static int cleanDir(String TAG, File dir) {
        // Keeps dir itself and removes only its entries; the count includes subdirectories, not
        // just files.
        String name = dir.getName();

        int count = 0;
        for (File file : dir.listFiles()) {
            count += cleanAndRemoveDir(file);
        }
        CLog.v(TAG, "deleted " + count + " files from " + name);

        return count;
    }

    /**
     * compress the given File objects, using a GZIPOutputStream or a bzip2 output stream depending on
     * the value of compType
     *
     * @param compType either GZIP or BZIP2
     */
    public static void compressFile(String TAG, File file, File outFile, CompressionType compType) {
        final int BUFFER = 65536;
        byte[] data = new byte[BUFFER];

        try {
            // FileOutputStream would truncate anyway; the delete's result is ignored.
            if (outFile.exists()) {
                CLog.w(TAG, "compress file found existing file name=" + outFile);
                outFile.delete();
            }
            BufferedInputStream origin = new BufferedInputStream(new FileInputStream(file));

            BufferedOutputStream dest;
            if (compType == CompressionType.GZIP) {
                dest = new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(outFile)));
            } else {
                FileOutputStream fos = new FileOutputStream(outFile);

                // write out 2 byte header to indicate bzip2 used.
                fos.write("BZ".getBytes()); // all bzip2 files start with this char sequence

                // The 3 selects 300,000-byte bzip2 blocks, because the block size is given in
                // units of 100 k.
                dest = new BufferedOutputStream(new CBZip2OutputStream(fos, 3));
            }

            int count;
            // read returns -1 at end of stream, which ends the loop.
            while ((count = origin.read(data)) > 0) {
                dest.write(data, 0, count);
            }

            origin.close();
            // Closing dest writes the gzip trailer or final bzip2 block; until then the output is
            // incomplete.
            dest.close();
            CLog.d(TAG, "compressed OK in=" + file.getName() + " out=" + outFile.getName());
        } catch (FileNotFoundException e) {
            CLog.w(TAG, "FileNotFoundException reading file " + file);
        } catch (IOException e) {
            CLog.w(TAG, "IOException compressing file " + file.getName() + " ex=" + e.toString());
        } catch (Exception e) {
            CLog.w(TAG, "Exception compressing file " + file.getName() + " ex=" + e.toString());
        }
    }

    /**
     * dumps a list of files in a directory with the age of each file in milliseconds
     */
    public static void dumpDirList(String TAG, File dir, String msg) {
        CLog.i(TAG, new StringBuilder().append(msg).append(": ").append(getDirList(dir)).toString());
    }

    /**
     * return the age of the oldest file in a directory in milliseconds
     */
    public static long getAgeOfOldestFile(File dir) {
        // Ages are measured against wall-clock now. An empty directory yields 0, and a file with a
        // future timestamp has a negative age that never beats 0.
        final long now = System.currentTimeMillis();
        long oldestFileAge = 0;

        for (File file : dir.listFiles()) {
            long fileAge = now - file.lastModified();
            if (fileAge > oldestFileAge) {
                oldestFileAge = fileAge;
            }
        }
        return oldestFileAge;
    }

    /**
     * Entries are joined with no separator, for example "[a.log,age=1200][b.log,age=50]"; an empty
     * directory gives "empty".
     */
    public static String getDirList(File dir) {
        final long now = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();
        File[] fileList = dir.listFiles();

        for (File file : fileList) {
            long fileAge = now - file.lastModified();
            sb.append(new StringBuilder().append("[").append(file.getName()).append(",age=").append(fileAge).append(
                    "]").toString());
        }
        return (fileList.length > 0) ? sb.toString() : "empty";
    }

    /**
     * return the count of files in the given directory
     */
    public static int getFileCount(String TAG, File dir) {
        int fileCnt = 0;
        try {
            // A missing or non-directory path makes listFiles return null; the
            // NullPointerException is caught and the count stays 0.
            fileCnt = dir.listFiles().length;
        } catch (Exception e) {
            CLog.w(TAG, new StringBuilder().append("getFileCount ex=").append(e.getMessage()).toString());
        }

        return fileCnt;
    }

    /**
     * Reads the whole asset in one read sized by available(). It returns null on I/O failure, and
     * also on a JSON parse error, where obj stays null.
     */
    public static JSONObject loadJSONFromAsset(Context context, String fileName) {
        String json = null;
        try {

            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        JSONObject obj= null;
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * returns contents of the given file in a String
     */
    public static String readFileToString(String TAG, File fileDir, String fileName, CompressionType compType) throws
            IOException {

        String fileOutput = "";
        // Serializes only callers that lock the same File instance, not every caller naming the
        // same path.
        synchronized (fileDir) {
            try {
                File fileIn;
                // UNKNOWN probes the plain name, then ".gz", then ".bz2", and the first that
                // exists wins; if only "x.bz2" exists, compType becomes BZIP2. If none exists, it
                // returns null.
                if (compType == CompressionType.UNKNOWN) {
                    fileIn = new File(fileDir, fileName);
                    if (fileIn.exists()) {
                        compType = CompressionType.NONE;
                    } else {
                        fileIn = new File(fileDir, fileName + ".gz");
                        if (fileIn.exists()) {
                            compType = CompressionType.GZIP;
                        } else {
                            fileIn = new File(fileDir, fileName + ".bz2");
                            if (fileIn.exists()) {
                                compType = CompressionType.BZIP2;
                            } else {
                                CLog.w(TAG, "File does not exist name=" + fileName);
                                return null;
                            }
                        }
                    }
                } else if (compType == CompressionType.GZIP) {
                    fileIn = new File(fileDir, fileName + ".gz");
                } else if (compType == CompressionType.BZIP2) {
                    fileIn = new File(fileDir, fileName + ".bz2");
                } else if (compType == CompressionType.NONE) {
                    fileIn = new File(fileDir, fileName);
                } else {
                    fileIn = null;
                }

                CLog.d(TAG, "readFile " + fileIn.getAbsolutePath() + " exists=" + fileIn.exists());

                InputStream inStream = new FileInputStream(fileIn);
                if (compType == CompressionType.GZIP) {
                    inStream = new GZIPInputStream(inStream);
                }
                if (compType == CompressionType.BZIP2) {
                    // These two reads drop the "BZ" bytes that compressFile wrote, since
                    // CBZip2InputStream starts after them.
                    inStream.read(); // skip 'B'
                    inStream.read(); // skip 'Z'
                    inStream = new CBZip2InputStream(inStream);
                }

                // No charset is given, so the platform default is used, which on Android is UTF-8.
                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
                StringBuffer sb = new StringBuffer();
                String line = null;
                // readLine strips line terminators and lines are joined with nothing, so "a\nb"
                // reads back as "ab".
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                fileOutput = sb.toString();
            } catch (IOException e) {
                throw e;
            }
        }

        return fileOutput;
    }

    /**
     * Drops line breaks the same way, but with explicit UTF-8.
     */
    public static String readPlaintextFileAsString (File file) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
        StringBuffer sb = new StringBuffer();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        reader.close();

        return sb.toString();
    }

    /**
     * Overwrites the file as UTF-8; reading it back with readPlaintextFileAsString returns the
     * contents without their line breaks.
     */
    public static void writeStringToPlaintextFile (File file, String contents) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
        writer.write(contents);
        writer.close();
    }
}
