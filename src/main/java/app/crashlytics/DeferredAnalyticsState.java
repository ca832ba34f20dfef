/*
 * Holds the analytics delegates shared with CrashlyticsAnalyticsBridge. Both delegates start as
 * no-op implementations and the event buffer starts empty. The constructor hands a bridge to the
 * source's registrar so the bridge can replace the delegates later.
 */
package app.crashlytics;

import java.util.ArrayList;

import deferred.DeferredSource;

import events.AnalyticsEvent;

import listeners.AnalyticsListener;
import listeners.NoopAnalyticsListener;

import noop.NoopListener;

import registry.Registrar;

import subscribers.EventSubscriber;

public final class DeferredAnalyticsState {
  /**
   * Only touched by the bridge while it holds this object's monitor.
   */
  public final ArrayList<AnalyticsEvent> pendingEvents;

  public volatile AnalyticsListener eventListener;
  public volatile EventSubscriber analyticsConnector;

  public DeferredAnalyticsState(DeferredSource source) {
    eventListener = new NoopAnalyticsListener();
    analyticsConnector = new NoopListener(27);
    pendingEvents = new ArrayList<>();
    final CrashlyticsAnalyticsBridge bridge = new CrashlyticsAnalyticsBridge(this);
    ((Registrar) source).addHandler(bridge);
  }
}
