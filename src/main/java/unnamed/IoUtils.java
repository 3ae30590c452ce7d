/*
 * Groups static file helpers that close resources while swallowing IOException, set file
 * permissions through reflection, and create directory trees.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class IoUtils {

    /**
     * 关闭closeable，忽略异常
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is accepted and does nothing.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }

    public static void setFilePermissions(String file, int mode) {
        // Arguments follow the reflected method's parameter order: path, mode, then two -1 values.
        Object[] invokeArgs = new Object[] {file, mode, -1, -1};
        ReflectionUtils.invokeStaticMethod("android.os.FileUtils", "setPermissions", invokeArgs);
    }

    public static void closeZip(ZipFile file) {
        if (file == null) {
            return;
        }
        try {
            file.close();
        } catch (IOException ignore) {
        }
    }

    public static boolean makeDirs(String proveDir) {
        File destDir;
        destDir = new File(proveDir);
        // mkdirs also returns false when the directory already exists, so false does not by itself
        // mean the path is unusable.
        return destDir.mkdirs();
    }
}
