// Stand-in for the Baidu content/ad SDK (com.baidu.mobads.sdk.api), not the real library: the SDK is not
// served here and its service is not rebuilt. A native ad's download state, as the progress button reads it.
package com.baidu.mobads.sdk.api;

public interface NativeResponse {
    int getDownloadStatus();

    int getAdActionType();

    String getActButtonString();

    void pauseAppDownload();

    void resumeAppDownload();
}
