// Stand-in for the TalkingData SDK (com.tendcloud.tenddata.TalkingDataSDKConfig), not the real library: the
// SDK is not served here and collects nothing, so the switches are taken and not kept.
package com.tendcloud.tenddata;

public class TalkingDataSDKConfig {
    public TalkingDataSDKConfig setIMEIAndMEIDEnabled(boolean enabled) {
        return this;
    }

    public TalkingDataSDKConfig setMACEnabled(boolean enabled) {
        return this;
    }

    public TalkingDataSDKConfig setAppListEnabled(boolean enabled) {
        return this;
    }

    public TalkingDataSDKConfig setLocationEnabled(boolean enabled) {
        return this;
    }
}
