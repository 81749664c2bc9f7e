// Stands in for the download callback of the file downloader (coolerfall DownloadCallback); every method runs on the main thread.
package downloader;

public abstract class DownloadListener {
    public void onStart(int downloadId, long totalBytes) {
    }

    public void onRetry(int downloadId) {
    }

    public void onProgress(int downloadId, long bytesWritten, long totalBytes) {
    }

    public void onSuccess(int downloadId, String filePath) {
    }

    public void onFailure(int downloadId, int statusCode, String errMsg) {
    }
}
