/*
 * Routes analytics events and bundles through the listener and connector held in a shared
 * DeferredAnalyticsState. While the listener is still the no-op one, each event is also buffered.
 * When the deferred provider is ready, the bridge registers a listener handle with the analytics
 * source under "clx", falling back to "crash". If either registration succeeds, it replays the
 * buffered events into a new relay and swaps the state's no-op delegates for real ones.
 */
package app.crashlytics;

import analytics.AnalyticsEventSource;
import analytics.AnalyticsHandle;

import android.os.Bundle;
import android.util.Log;

import deferred.DeferredHandler;
import deferred.DeferredProvider;

import events.AnalyticsEvent;

import handles.CrashlyticsAnalyticsListener;

import listeners.AnalyticsListener;
import listeners.NoopAnalyticsListener;

import loggers.CrashlyticsOriginAnalyticsEventLogger;

import relay.AnalyticsRelay;

import subscribers.EventSubscriber;
import subscribers.TimedSubscriber;

import java.util.concurrent.TimeUnit;

/**
 * Forwards events and bundles to the delegates held by a {@link DeferredAnalyticsState}, and
 * installs real delegates once the deferred analytics component is provided.
 */
public final class CrashlyticsAnalyticsBridge
    implements AnalyticsListener, EventSubscriber, DeferredHandler {
  public final DeferredAnalyticsState deferred;

  public CrashlyticsAnalyticsBridge(DeferredAnalyticsState deferred) {
    this.deferred = deferred;
  }

  @Override
  public void onEvent(AnalyticsEvent event) {
    // The no-op check, the buffering and the dispatch share the state's lock with the
    // replay-and-swap in onDeferredReady. Without it, an event could be buffered after the replay
    // has finished and never reach the relay.
    synchronized (deferred) {
      // Events are buffered until a real listener replaces the no-op one.
      if (deferred.eventListener instanceof NoopAnalyticsListener) {
        deferred.pendingEvents.add(event);
      }
      deferred.eventListener.onEvent(event);
    }
  }

  @Override
  public void onBundleReceived(Bundle bundle) {
    // This call takes no lock. It reads the volatile field, so it uses whichever connector is
    // current: the initial no-op one before the swap, the TimedSubscriber after it.
    deferred.analyticsConnector.onBundleReceived(bundle);
  }

  @Override
  public void onDeferredReady(DeferredProvider provider) {
    Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);

    AnalyticsEventSource source = (AnalyticsEventSource) provider.get();
    CrashlyticsOriginAnalyticsEventLogger analyticsLogger = new CrashlyticsOriginAnalyticsEventLogger(9, source);
    CrashlyticsAnalyticsListener analyticsEventsHandle = new CrashlyticsAnalyticsListener(21, 0);
    AnalyticsHandle analytics = (AnalyticsHandle) source;

    // A null handle from the "clx" registration triggers a second attempt under "crash".
    CrashlyticsAnalyticsListener handle = analytics.registerListener(analyticsEventsHandle, "clx");
    if (handle == null) {
      Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
      handle = analytics.registerListener(analyticsEventsHandle, "crash");
    }

    // If both registrations return null, nothing is swapped, the no-op listener stays in place,
    // and every later event keeps being added to pendingEvents.
    if (handle != null) {
      Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);

      AnalyticsRelay analyticsEventListener = new AnalyticsRelay(0);
      TimedSubscriber analyticsBreadcrumbConnector =
          new TimedSubscriber(analyticsLogger, TimeUnit.MILLISECONDS);
      // The replay and the swap happen in one locked block. Once the listener is no longer the
      // no-op type, onEvent stops buffering, so no event is added after the replay.
      synchronized (deferred) {
        for (AnalyticsEvent event : deferred.pendingEvents) {
          analyticsEventListener.onEvent(event);
        }
        // The registered handle and the shared state end up pointing at the same relay and the
        // same subscriber.
        analyticsEventsHandle.listener = analyticsEventListener;
        analyticsEventsHandle.subscriber = analyticsBreadcrumbConnector;
        deferred.eventListener = analyticsEventListener;
        deferred.analyticsConnector = analyticsBreadcrumbConnector;
      }
    }
  }
}
