/*
 * Callbacks for download progress, the finished file's path and errors.
 */
package cn.elviren.lib.app.http;

public interface DownloadListener {
        void downloadProgress(double progress, double totalSize);
        void downloadComplete(String filePath);
        void downloadError(String err);
}
