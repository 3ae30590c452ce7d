/*
 * Checks whether a launchable installed app has a package name whose SHA-256 hex digest equals a
 * given string. hasInstalledPackageWithHash collects candidate names from the PackageManager,
 * optionally narrowed by a substring. It then hashes each name with computeDigest until one
 * matches.
 */
package com.igaworks.ssp.common.util.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.igaworks.ssp.common.util.TextViewUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class PackageVerifier {
    /**
     * Returns the digest as lowercase hex, two characters per byte, or null if the algorithm name
     * is unknown or the input is null. Adding 0x100 forces three hex digits, and substring(1)
     * drops the leading 1: byte 0x0a gives 266, then "10a", then "0a". getBytes() uses the
     * platform default charset.
     */
    public static String computeDigest(String str, String digestType) {
        String enSpHashString = null;

        try {
            MessageDigest digest = MessageDigest.getInstance(digestType);
            digest.update(str.getBytes());
            byte byteData[] = digest.digest();

            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                buffer.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
            }

            enSpHashString = buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return enSpHashString;
    }

    /**
     * Returns false when the expected hash is null or empty (after logging), when nothing matches,
     * or when any Exception or Error occurs.
     */
    public static boolean hasInstalledPackageWithHash(Context context, String requiredText, String encryptedPackageNameHex) {
        try {
            if (encryptedPackageNameHex == null || encryptedPackageNameHex.isEmpty()) {
                Log.e("APSSPLogger", "Encrypt package name is empty, check your resource");
            } else {
                // If requiredText is null, empty or "null", every launchable package is a
                // candidate; otherwise only names containing it are kept.
                boolean strValid = TextViewUtils.isValidText(requiredText);

                List<ApplicationInfo> packageList = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                ArrayList<String> launchPackageNameList = new ArrayList<>();

                for (ApplicationInfo info : packageList) {
                    // Only packages with a launcher intent count, so apps without a launcher entry
                    // are never matched.
                    if (context.getPackageManager().getLaunchIntentForPackage(info.packageName) != null) {
                        if (strValid) {
                            if (info.packageName.contains(requiredText)) {
                                launchPackageNameList.add(info.packageName);
                            }
                        } else {
                            launchPackageNameList.add(info.packageName);
                        }
                    }
                }

                for (String packageName : launchPackageNameList) {
                    String hashValue = computeDigest(packageName, "SHA-256");
                    // String equality is case-sensitive, so the expected value must be in the same
                    // lowercase hex form that computeDigest produces.
                    if (encryptedPackageNameHex.equals(hashValue)) {
                        return true;
                    }
                }
            }
        } catch (Exception | Error ignored) { }

        return false;
    }
}
