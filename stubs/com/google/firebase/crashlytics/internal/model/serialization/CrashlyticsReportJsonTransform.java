// Stand-in for Firebase Crashlytics: turns report parts into JSON text; the stand-in model has no fields, so an event is an empty object.
package com.google.firebase.crashlytics.internal.model.serialization;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public class CrashlyticsReportJsonTransform {
    public String eventToJson(CrashlyticsReport.Session.Event event) {
        return "{}";
    }
}
