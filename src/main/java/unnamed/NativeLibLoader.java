/*
 * Loads native libraries by name, first through the system loader. When that cannot link, it
 * copies the library file for the device ABI out of the app's own APK into files/libso and loads
 * it from there. Names that load are recorded in a shared static list, so later requests for them
 * return at once.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class NativeLibLoader {
    /**
     * loadLibrary adds a name only after its load has succeeded.
     */
    public static List<String> loadedLibraries = new ArrayList<>();

    /**
     * Returns null when there is no context or files directory; otherwise it returns files/libso,
     * first trying to create the folder if it is missing.
     */
    public static File getLibDirectory(Context context) {
        if (context == null || context.getFilesDir() == null) {
            return null;
        }
        File libDir = new File(context.getFilesDir(), "libso");

        if (!libDir.exists()) {
            IoUtils.makeDirs(libDir.getAbsolutePath());
        }

        return libDir;
    }


    public static File getLibraryFile(Context context, String libName) {
        String filenameLib = System.mapLibraryName(libName);
        File libDir = getLibDirectory(context);
        if (libDir != null) {
            return new File(libDir, filenameLib);
        }
        return null;
    }

    /**
     * Returns null on success and an error message otherwise: either the not-found text or the
     * message of whatever was thrown while copying. The streams and the zip are closed in every
     * case.
     */
    public static String extractLibrary(Context context, String libName, File destFile) {
        String extractStatus = null;
        FileOutputStream fos = null;
        InputStream is = null;
        ZipFile zipFile = null;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            zipFile = new ZipFile(new File(appInfo.sourceDir), ZipFile.OPEN_READ);
            String abi = Build.CPU_ABI;
            // APKs keep native libraries under lib/<abi>/, and System.mapLibraryName turns a name
            // such as foo into the platform file name, libfoo.so on Android.
            ZipEntry zipEntry = zipFile.getEntry("lib/" + abi + "/" + System.mapLibraryName(libName));
            if (zipEntry == null) {
                // The fallback drops everything from the first dash on, so an ABI of armeabi-v7a
                // is tried again as armeabi.
                int dashIndex = abi.indexOf('-');
                if (dashIndex > 0) {
                    abi = abi.substring(0, dashIndex);
                } else {
                    abi = abi.substring(0, abi.length());
                }
                String entryName = "lib/" + abi + "/" + System.mapLibraryName(libName);
                zipEntry = zipFile.getEntry(entryName);
                if (zipEntry == null) {
                    extractStatus = "Library entry not found:" + entryName;
                    return extractStatus;
                }
            }
            destFile.createNewFile();
            is = zipFile.getInputStream(zipEntry);
            fos = new FileOutputStream(destFile);
            byte[] buffer = new byte[16384];
            int read = -1;

            while ((read = is.read(buffer)) > 0) {
                fos.write(buffer, 0, read);
            }
            // 0755 is octal: the owner may read, write and execute, and others may read and
            // execute.
            IoUtils.setFilePermissions(destFile.getAbsolutePath(), 0755);
        } catch (Throwable e) {
            extractStatus = e.getMessage();
        } finally {
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(is);
            IoUtils.closeZip(zipFile);
        }
        return extractStatus;
    }

	/*
	 Loads the library with the system loader and falls back to
	 extracting it from the APK into the private library directory
	 */

    public static synchronized boolean loadLibrary(Context context, String libName) {
        // did the lib be loaded already
        if (loadedLibraries.contains(libName)) {
            return true;
        }

        // If it fails, we will try with extract from APK
        try {
            System.loadLibrary(libName);
            loadedLibraries.add(libName);
            return true;
        } catch (UnsatisfiedLinkError err) {
            // continue with the extraction below
        } catch (Throwable err) {
            // Any error other than UnsatisfiedLinkError gives up at once, without trying
            // extraction.
            return false;
        }

        // Resolve the target file in the private library directory.
        File libFile = getLibraryFile(context, libName);
        if (libFile == null) {
            return false;
        }

        // Remove any previously extracted copy
        if (libFile.exists()) {
            // A copy left by an earlier run is deleted, so that extraction writes a fresh file
            // from the current APK.
            libFile.delete();
        }
        String status = extractLibrary(context, libName, libFile);
        if (status != null) {
            return false;
        }

        // Now we load the file
        try {
            System.load(libFile.getAbsolutePath());
            loadedLibraries.add(libName);
        } catch (Throwable err) {
            return false;
        }
        return true;
    }
}
