/*
 * A Callable that dispatches on the integer taskId given at construction, casts the single payload
 * to the type that id expects, and runs the matching job. The jobs are: running a background
 * worker, wrapping a JS reply proxy, probing the billing service for its highest supported API
 * levels, building ad and measurement objects, resolving a Uri, or fetching view signals. Only the
 * billing probe writes shared state, on the connection's client, and then reports success or
 * failure back through the connection. taskId and payload must agree, or call() fails with
 * ClassCastException.
 */
package tasks;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import ads.AdRequestAgent;
import ads.AdServices;

import adutil.UriHelper;
import adutil.UriHelperState;

import analytics.MeasurementClient;

import billing.BillingHelper;
import billing.BillingLogs;
import billing.BillingOutcome;
import billing.BillingResults;
import billing.BillingServiceConnection;

import com.google.android.gms.internal.ads.bc;
import com.google.android.gms.internal.ads.cc;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.gms.internal.play_billing.BillingFailure;
import com.google.android.gms.internal.play_billing.BillingLog;
import com.google.android.gms.internal.play_billing.BillingLogEntry;
import com.google.android.gms.internal.play_billing.InAppBillingServiceProxy;
import com.google.android.gms.internal.play_billing.MessageBuilder;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import signals.ViewSignalsSource;

import webview.JsReplyProxyHolder;

public final class ThreadTask implements Callable
{
    /**
     * Its runtime type must match the cast that call() makes for taskId.
     */
    public final Object payload;
    public final int taskId;

    public ThreadTask(int taskId, Object task)
    {
        this.taskId = taskId;
        this.payload = task;
    }

    @Override
    public Object call()
    {
        switch (taskId)
        {
            // Runs the worker's job on the calling thread, marking it started before the thread
            // priority is changed.
            case 0:
                AsyncWorker worker = (AsyncWorker) payload;
                worker.started.set(true);
                try
                {
                    // Lowers the priority of the current thread, and the change stays with the
                    // thread after this task returns.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    ((AsyncWorker) payload).job.execute();
                    // Reached only if execute returns normally.
                    Binder.flushPendingCommands();
                }
                catch (Throwable t)
                {
                    ((AsyncWorker) payload).failed.set(true);
                    // The failure is flagged on the worker and then rethrown to whoever called
                    // call().
                    throw t;
                }
                finally
                {
                    // finish(null) runs on both paths; on failure, failed has already been set by
                    // this point.
                    worker.finish(null);
                }
                return null;

            // Wraps the boundary proxy in a new holder and touches no other state.
            case 1:
                JsReplyProxyBoundaryInterface boundary = (JsReplyProxyBoundaryInterface) payload;
                JsReplyProxyHolder holder = new JsReplyProxyHolder();
                holder.proxy = boundary;
                return holder;

            case 2:
                // Finds the highest billing API levels the service supports for subscriptions and in-app items
                BillingServiceConnection connection = (BillingServiceConnection) payload;
                // This empty block waits until any thread holding connection.lock releases it,
                // then carries on without holding the lock.
                synchronized (connection.lock) {}
                // Starts nonzero, so an exception thrown before any probe answers leaves the
                // outcome as failure.
                int responseCode = 3;
                int errorReason;
                String errorMessage = null;
                try
                {
                    String packageName = connection.client.context.getPackageName();
                    Bundle bundle = null;
                    if (!TextUtils.isEmpty(null)) {
                        bundle = new Bundle();
                        bundle.putString("accountName", null);
                    }
                    // Scans subscription support from level 22 downward and keeps the first level
                    // that answers 0. For example, if 22 through 18 fail and 17 answers 0,
                    // subsLevel stays 17. If no level from 22 to 3 answers 0, subsLevel is forced
                    // to 0.
                    int subsLevel = 22;
                    while (true) {
                        if (subsLevel < 3)
                        {
                            subsLevel = 0;
                            break;
                        }
                        if (bundle == null)
                        {
                            InAppBillingServiceProxy service = (InAppBillingServiceProxy) connection.client.service;
                            // The request is built by hand: level, package name, then item type,
                            // sent as transaction 1. The reply's first int is the response code,
                            // and the reply parcel is recycled right after it is read.
                            Parcel request = service.obtainRequest();
                            request.writeInt(subsLevel);
                            request.writeString(packageName);
                            request.writeString("subs");
                            Parcel reply = service.transact(request, 1);
                            responseCode = reply.readInt();
                            reply.recycle();
                        }
                        else
                        {
                            // When a bundle exists, the extra-params call takes the place of the
                            // hand-built parcel.
                            responseCode = ((InAppBillingServiceProxy) connection.client.service).isBillingSupportedExtraParams(subsLevel, packageName, "subs", bundle);
                        }
                        if (responseCode == 0)
                        {
                            BillingLog.verbose("BillingClient", "highestLevelSupportedForSubs: " + subsLevel);
                            break;
                        }
                        subsLevel--;
                    }
                    // subscriptionsSupported is true exactly when some level from 3 up answered 0.
                    connection.client.subscriptionsSupported = subsLevel >= 3;
                    if (subsLevel < 3)
                    {
                        BillingLog.verbose("BillingClient", "In-app billing API does not support subscription on this device.");
                        // This reason is only a default; it is read only if the setup later ends
                        // in failure.
                        errorReason = 9;
                    }
                    else
                    {
                        errorReason = 1;
                    }
                    // Runs the same downward scan for in-app items. Unlike the subscription loop,
                    // a scan with no success leaves inAppApiLevel at its previous value, and
                    // responseCode keeps the answer from the level-3 probe.
                    for (int inAppLevel = 22; inAppLevel >= 3; inAppLevel--) {
                        if (bundle == null)
                        {
                            InAppBillingServiceProxy service = (InAppBillingServiceProxy) connection.client.service;
                            Parcel request = service.obtainRequest();
                            request.writeInt(inAppLevel);
                            request.writeString(packageName);
                            request.writeString("inapp");
                            Parcel reply = service.transact(request, 1);
                            responseCode = reply.readInt();
                            reply.recycle();
                        }
                        else
                        {
                            responseCode = ((InAppBillingServiceProxy) connection.client.service).isBillingSupportedExtraParams(inAppLevel, packageName, "inapp", bundle);
                        }
                        if (responseCode == 0)
                        {
                            connection.client.inAppApiLevel = inAppLevel;
                            BillingLog.verbose("BillingClient", "mHighestLevelSupportedForInApp: " + inAppLevel);
                            break;
                        }
                    }
                    BillingHelper helper = connection.client;
                    int apiLevel = helper.inAppApiLevel;
                    // Derives feature flags from the stored in-app level. For example, level 17
                    // sets supportsLevel17 down through supportsLevel6 to true and leaves 19 and
                    // 21 false.
                    helper.supportsLevel21 = apiLevel >= 21;
                    helper.supportsLevel19 = apiLevel >= 19;
                    helper.supportsLevel17 = apiLevel >= 17;
                    helper.supportsLevel16 = apiLevel >= 16;
                    helper.supportsLevel15 = apiLevel >= 15;
                    helper.supportsLevel14 = apiLevel >= 14;
                    helper.supportsLevel10 = apiLevel >= 10;
                    helper.supportsLevel9 = apiLevel >= 9;
                    helper.supportsLevel6 = apiLevel >= 6;
                    if (apiLevel < 3)
                    {
                        int loggingLevel = BillingLog.PROCESSORS;
                        Log.isLoggable("BillingClient", 5);
                        // When the stored in-app level is below 3, the failure reason is replaced
                        // by 36.
                        errorReason = 36;
                    }
                    // Success depends only on the response code of the last in-app probe, not on
                    // subscription support. State becomes 2 on success; on failure it becomes 0
                    // and the service is cleared.
                    if (responseCode == 0)
                    {
                        connection.client.connectionState = 2;
                        if (connection.client.stateListener != null)
                        {
                            // The listener receives the level-21 flag computed just above.
                            connection.client.stateListener.onSetupFinished(connection.client.supportsLevel21);
                        }
                    }
                    else
                    {
                        connection.client.connectionState = 0;
                        connection.client.service = null;
                    }
                }
                catch (Exception exception)
                {
                    int loggingLevel = BillingLog.PROCESSORS;
                    Log.isLoggable("BillingClient", 5);
                    // DeadObjectException is a subclass of RemoteException, so it has to be tested
                    // first to get its own reason.
                    if (exception instanceof DeadObjectException)
                    {
                        errorReason = 101;
                    }
                    else if (exception instanceof RemoteException)
                    {
                        errorReason = 100;
                    }
                    else if (exception instanceof SecurityException)
                    {
                        errorReason = 102;
                    }
                    else
                    {
                        errorReason = 42;
                    }
                    // Only exceptions outside the three known types get detail text: the simple
                    // class name, a colon, and the message or empty text, cut to 70 characters.
                    // For example, a 90-character result keeps only its first 70.
                    if (errorReason == 42)
                    {
                        String simpleName = exception.getClass().getSimpleName();
                        String exceptionMessage = exception.getMessage();
                        errorMessage = simpleName + ": " + (exceptionMessage == null ? "" : exceptionMessage);
                        if (errorMessage.length() > 70)
                        {
                            errorMessage = errorMessage.substring(0, 70);
                        }
                    }
                    // Any exception resets connectionState to 0 and clears the service.
                    connection.client.connectionState = 0;
                    connection.client.service = null;
                }
                // responseCode holds whatever the last completed probe returned, and this test
                // chooses between reporting success and building a failure record.
                if (responseCode == 0)
                {
                    // On success, one event of type 6 is recorded before SUCCESS is delivered.
                    connection.client.recordEvent(BillingLogs.createEvent(6));
                    connection.deliverResult(BillingResults.SUCCESS);
                }
                else
                {
                    BillingHelper client = connection.client;
                    BillingOutcome failure = BillingResults.FAILURE;
                    int logVersion = BillingLogs.version;
                    BillingLogEntry logEntry;
                    try
                    {
                        // Builds the failure record from the FAILURE outcome's response code and
                        // debug message, the reason chosen above, and the detail text when there
                        // is one. copyOnWrite comes before every write to the builder's message,
                        // and added fields should keep that pairing.
                        MessageBuilder reasonBuilder = BillingFailure.newBuilder();
                        int code = failure.responseCode;
                        reasonBuilder.copyOnWrite();
                        BillingFailure.setResponseCode((BillingFailure) reasonBuilder.message, code);
                        String message = failure.debugMessage;
                        reasonBuilder.copyOnWrite();
                        BillingFailure.setDebugMessage((BillingFailure) reasonBuilder.message, message);
                        reasonBuilder.copyOnWrite();
                        BillingFailure.setReason((BillingFailure) reasonBuilder.message, errorReason);
                        if (errorMessage != null)
                        {
                            reasonBuilder.copyOnWrite();
                            BillingFailure.setDetails((BillingFailure) reasonBuilder.message, errorMessage);
                        }
                        MessageBuilder entryBuilder = BillingLogEntry.newBuilder();
                        entryBuilder.copyOnWrite();
                        // The finished failure is nested in a log entry of type 6.
                        BillingLogEntry.setReason((BillingLogEntry) entryBuilder.message, (BillingFailure) reasonBuilder.build());
                        entryBuilder.copyOnWrite();
                        BillingLogEntry.setType((BillingLogEntry) entryBuilder.message, 6);
                        logEntry = (BillingLogEntry) entryBuilder.build();
                    }
                    catch (Exception logException)
                    {
                        int logTag = BillingLog.PROCESSORS;
                        Log.isLoggable("BillingLogger", 5);
                        // If building the entry throws, recordFailure receives null, and FAILURE
                        // is still delivered afterwards.
                        logEntry = null;
                    }
                    client.recordFailure(logEntry);
                    connection.deliverResult(BillingResults.FAILURE);
                }
                return null;

            case 5:
                // Reads the agent's info id and context and passes both on; the result wraps the
                // object built from them.
                AdRequestAgent agent = (AdRequestAgent) payload;
                String id = agent.info.id;
                Context requestAgentContext = agent.context;
                bc.t(requestAgentContext, false);
                bc adApi = new bc(requestAgentContext, id, false);
                return new cc(adApi);

            case 4:
                UriHelperState sharedState = UriHelper.shared;
                AdServices services = AdServices.instance;
                UriHelper uriHelper = services.uriHelper;
                // payload must be a Uri; the result is whatever the static UriHelper.handleUri
                // returns for it.
                Uri uri = (Uri) payload;
                return UriHelper.handleUri(uri);

            case 6:
                // Returns the payload source's view signals unchanged.
                return ((ViewSignalsSource) payload).getViewSignals();

            default:
                // Any id without its own case, such as 3, a negative id or one above 6, lands
                // here, so its payload must be a MeasurementClient; its source is passed to the
                // returned object.
                MeasurementClient measurementClient = (MeasurementClient) payload;
                return new x6_2(measurementClient.source);
        }
    }

}
