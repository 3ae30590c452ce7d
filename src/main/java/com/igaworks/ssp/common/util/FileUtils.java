/*
 * Manages small files in the app's private files directory: it hands out rotating temporary HTML
 * file names, writes byte content through Context.openFileOutput, deletes a fixed set of temp
 * files by name, and checks whether a path can be opened. The name counter is static state shared
 * by every caller in the process. nextTempFileName is synchronized so two threads never read and
 * advance it at once. Failures are logged through Logger2 or swallowed rather than passed back to
 * the caller.
 */
package com.igaworks.ssp.common.util;

import android.content.Context;

import com.igaworks.ssp.common.util.internal.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    private static String tempFilePrefix = "tempFile-ssp-";
    private static String tempFileSuffix = ".html";
    /**
     * Next index to hand out; nextTempFileName keeps it within 1..6.
     */
    private static int fileIndex = 1;

    /**
     * Returns the current name and then advances the counter, wrapping after 6. Successive calls
     * give tempFile-ssp-1.html through tempFile-ssp-6.html, then tempFile-ssp-1.html again, so a
     * name is reused on the seventh call.
     */
    synchronized public static String nextTempFileName() {
        try {
            String fileName = tempFilePrefix + fileIndex + tempFileSuffix;
            fileIndex++;

            if(fileIndex > 6) {
                fileIndex = 1;
            }

            return fileName;
        } catch (Exception e) {
            return "tempFile-ssp-0.html";
        }
    }

    /**
     * Deletes files in getFilesDir() whose names are built from the temp prefix and suffix with
     * the tag o or with 0 through 4; any other names stay on disk. A null context returns at once.
     */
    public static void destroyInternalFiles(Context context) {
        if(context == null) {
            return;
        }

        try {
            // i == -1 stands for the o tag, so the loop covers six names in total.
            for(int i = -1; i <= 4; i++) {
                String filePath = "";

                if(i == -1) {
                    filePath = context.getFilesDir().getPath() + "/" + tempFilePrefix + "o" + tempFileSuffix;
                } else {
                    filePath = context.getFilesDir().getPath() + "/" + tempFilePrefix + i + tempFileSuffix;
                }

                File file = new File(filePath);

                // Missing files are skipped silently, and a failed delete is only logged while the
                // loop goes on.
                if(file.exists()) {
                    if(file.delete()) {
                        Logger2.log(Thread.currentThread(), "destroyInternalFiles Deleted : " + filePath);
                    } else {
                        Logger2.log(Thread.currentThread(), "destroyInternalFiles not Deleted : " + filePath);
                    }
                }
            }
        }catch (Exception e) {
            Logger2.error(Thread.currentThread(), e);
        }
    }

    /**
     * A null or unknown mode writes nothing. MODE_PRIVATE replaces any existing content of the
     * file, and MODE_APPEND adds to its end. Any failure, including a null context or null
     * content, is logged and dropped.
     */
    public static void writeInternalFile(Context context, String filename, byte[] content, WriteMode writeMode) {
        if(writeMode != WriteMode.MODE_APPEND && writeMode != WriteMode.MODE_PRIVATE) {
            return;
        }

        FileOutputStream fileOutputStream = null;

        try {
            if(writeMode == WriteMode.MODE_APPEND) {
                fileOutputStream = context.openFileOutput(filename, Context.MODE_APPEND);
            } else {
                fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
            }

            fileOutputStream.write(content);

        } catch (Exception e) {
            Logger2.error(Thread.currentThread(), e);
        } finally {
            // Closing runs even when the write fails, and an error while closing is ignored.
            try {
                if(fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Tests existence by opening the file for reading, so an existing file that cannot be opened
     * also yields false. The name is used as a plain path and is not resolved against the app's
     * files directory.
     */
    public static boolean fileExists(String filename) {
        FileInputStream fis = null;

        try{
            fis = new FileInputStream(new File(filename));
            return true;
        } catch (FileNotFoundException e) {
            Logger2.error(Thread.currentThread(), e);
            return false;
        } finally {
            try {
                if(fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
            }
        }
    }

    public enum WriteMode {
        MODE_PRIVATE, MODE_APPEND
    }
}
