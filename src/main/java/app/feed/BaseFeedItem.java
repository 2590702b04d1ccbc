package app.feed;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

/**
 * One row of a news feed: its layout type, whether it is an ad, and the Baidu channel it came from.
 */
public interface BaseFeedItem {
    NewsItemType getItemType();

    boolean isAd();

    default int getBdChannelId() {
        return 0;
    }

    void setBdChannelId(int bdChannelId);

    /** Rows backed by an SDK item register their views with it; the others do nothing. */
    default void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
            IBasicCPUData.CpuNativeStatusCB callback) {
    }
}
