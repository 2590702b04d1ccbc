// Stand-in for com.bytedance.sdk.component.kj.y.z, an obfuscated internal named-thread class of the
// Pangle/CSJ ad SDK, not the real library: a plain Thread running the given Runnable under the given name.
package com.bytedance.sdk.component.kj.y;

public class z extends Thread {
    public z(Runnable runnable, String name) {
        super(runnable, name);
    }
}
