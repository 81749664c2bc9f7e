/*
 * Static StringBuilder helpers for building, joining, appending and logging, plus a download
 * request factory; several of them only forward to another.
 */
package util;

import android.util.Log;

import downloader.DownloadRequest;

/** Small string and download-request helpers shared by the screens. */
public class StringUtils {

    /**
     * new StringBuilder(null) throws NullPointerException, unlike joinBuilder.
     */
    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    /**
     * Appends to an empty builder, so a null argument becomes the text "null".
     */
    public static StringBuilder joinBuilder(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder joinToBuilder(String a, String b) {
        return joinBuilder(a, b);
    }

    /**
     * Changes sb in place as well as returning its text.
     */
    public static String appendToString(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String concat(StringBuilder sb, String a, String b) {
        return appendToString(sb, a, b);
    }

    /**
     * sb keeps the suffix after logging.
     */
    public static void appendAndLog(StringBuilder sb, String suffix, String tag) {
        Log.d(tag, sb.append(suffix).toString());
    }

    public static void logPercent(StringBuilder sb, String suffix, String tag) {
        appendAndLog(sb, suffix, tag);
    }

    /** A download request for url, retried up to retryCount times. */
    public static DownloadRequest.Builder createDownloadRequest(String url, int retryCount) {
        return new DownloadRequest.Builder(url, retryCount);
    }
}
