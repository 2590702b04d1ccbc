// Stand-in for the TalkingData SDK (com.tendcloud.tenddata.TalkingDataSDKConfig), not the real library: the
// SDK is not served here. Holds the collection switches; toString lists them for TalkingDataSDK.CALLS.
package com.tendcloud.tenddata;

public class TalkingDataSDKConfig {
    private boolean imeiAndMeid = true;
    private boolean mac = true;
    private boolean appList = true;
    private boolean location = true;

    public TalkingDataSDKConfig setIMEIAndMEIDEnabled(boolean enabled) {
        imeiAndMeid = enabled;
        return this;
    }

    public TalkingDataSDKConfig setMACEnabled(boolean enabled) {
        mac = enabled;
        return this;
    }

    public TalkingDataSDKConfig setAppListEnabled(boolean enabled) {
        appList = enabled;
        return this;
    }

    public TalkingDataSDKConfig setLocationEnabled(boolean enabled) {
        location = enabled;
        return this;
    }

    @Override
    public String toString() {
        return "imei=" + imeiAndMeid + ",mac=" + mac + ",appList=" + appList + ",location=" + location;
    }
}
