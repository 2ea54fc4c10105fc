// Stand-in for the Audience Network ads SDK, which is not rebuilt here: SDK settings. It only
// records the test devices it is given.
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AdSettings {

    static final Set<String> testDevices = new LinkedHashSet<String>();

    private AdSettings() {
    }

    public static synchronized void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }
}
