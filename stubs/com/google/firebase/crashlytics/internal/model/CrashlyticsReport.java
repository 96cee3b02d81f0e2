// Stand-in for Crashlytics' CrashlyticsReport (Firebase ships as AARs): a crash report, here with
// the SDK version and app id it was made under.
package com.google.firebase.crashlytics.internal.model;

public final class CrashlyticsReport {
    public final String sdkVersion;
    public final String gmpAppId;

    public CrashlyticsReport(String sdkVersion, String gmpAppId) {
        this.sdkVersion = sdkVersion;
        this.gmpAppId = gmpAppId;
    }
}
