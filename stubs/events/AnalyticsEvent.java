// Stand-in for Crashlytics' BreadcrumbHandler, as named in
// app.crashlytics.CrashlyticsAnalyticsBridge.
package events;

public interface AnalyticsEvent {
}
