// Stand-in for the Baidu content/ad SDK (com.baidu.mobads.sdk.api), not the real library: the SDK is not
// served here and its service is not rebuilt. An express ad (this stand-in never delivers one): render and
// its view, as the feed's ad row calls them.
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface ExpressResponse {
    void render();

    View getExpressAdView();
}
