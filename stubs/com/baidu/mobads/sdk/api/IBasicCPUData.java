// Stand-in for the Baidu content/ad SDK (com.baidu.mobads.sdk.api), not the real library: the SDK is not
// served here and its service is not rebuilt. One content or ad item of a content feed: the getters
// the app's AdItemConverter reads (one per CpuNativeNewsListItem field) and the download/interaction calls.
package com.baidu.mobads.sdk.api;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getAuthor();

    String getIconUrl();

    String getUpdateTime();

    String getTitle();

    String getDesc();

    boolean isTop();

    String getChannelId();

    String getChannelName();

    boolean isAutoplay();

    boolean isCanGoLp();

    int getCommentCounts();

    int getStyleTypeCpu();

    List<String> getSmallImageUrls();

    List<String> getImageUrls();

    JSONObject getExtra();

    int getAdWidth();

    int getAdHeight();

    String getAdLogoUrl();

    String getBaiduLogoUrl();

    String getThumbUrl();

    int getThumbWidth();

    int getThumbHeight();

    int getPlayCounts();

    String getVUrl();

    int getDuration();

    int getPresentationType();

    JSONArray getDislikeReasons();

    int getActionType();

    String getAppPackageName();

    String getBrandName();

    String getContentClickUrl();

    int getDownloadStatus();

    boolean isNeedDownloadApp();

    String getAppPublisher();

    String getAppVersion();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    int getAttribute();

    long getCtime();

    long getHotId();

    String getHotWord();

    String getImage();

    double getScore();

    String getLabel();

    void pauseAppDownload();

    void handleCreativeView(View view);

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
            CpuNativeStatusCB callback);

    /** Type only: the app passes it through and implements none of its callbacks. */
    interface CpuNativeStatusCB {
    }
}
