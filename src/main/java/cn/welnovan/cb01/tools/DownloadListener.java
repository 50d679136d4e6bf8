/*
 * Callback for download progress, for completion through the done flag, and for failure.
 */
package cn.welnovan.cb01.tools;

/**
 * 下载进度监听器
 */

public interface DownloadListener {
    void onProgress(long progress, long total, boolean done);
    void onDownloadFailed(Throwable e);
}
