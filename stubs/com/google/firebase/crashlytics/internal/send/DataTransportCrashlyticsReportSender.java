// Stand-in for Crashlytics' DataTransportCrashlyticsReportSender (Firebase ships as AARs):
// reportToJsonBytes(report) turns a report into the JSON bytes handed to the transport.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Serializes only sdkVersion and gmpAppId, unlike Crashlytics, whose sender writes the whole
 * report as JSON.
 */
public final class DataTransportCrashlyticsReportSender {
    private DataTransportCrashlyticsReportSender() {
    }

    public static byte[] reportToJsonBytes(CrashlyticsReport report) {
        try {
            JSONObject json = new JSONObject().put("sdkVersion", report.sdkVersion).put("gmpAppId", report.gmpAppId);
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
