// Stand-in for the Umeng common SDK (com.umeng.commonsdk.listener.OnGetOaidListener), not the real library:
// the callback of UMConfigure.getOaid.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
