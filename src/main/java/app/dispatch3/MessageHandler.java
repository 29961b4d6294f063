/*
 * Routes calls from many callback interfaces through one class, where the integer kind picks the
 * branch each method takes. Flutter message-channel calls arrive in onMessage. It unpacks
 * positional arguments, hands the reply to a Callback with a result code and queues a job on the
 * Firebase plugin's shared cached thread pool. The other methods log outcomes, convert values,
 * adjust window insets or turn token responses into completed Tasks. Kind is final, so construct
 * each instance with the code its branch expects; unlisted kinds fall to each switch's default.
 */
package app.dispatch3;

import query.Aggregate;
import query.AggregateList;
import query.AggregateQuerySpec;
import query.AverageAggregate;
import query.CountAggregate;
import query.FieldRef;
import query.QuerySpec;
import query.SumAggregate;
import query.ToggleRunnable;

import callbacks.Callback;

import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.five_corp.ad.internal.view.F_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import ad.dispatch.DispatchRunnable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import jobs.DataJob;

import models.Converter;
import models.Wrapper;

import sources.IterableSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One class serves many callback interfaces. The kind, fixed at construction, picks the
 * behaviour each callback runs, so an instance only acts sensibly on the codes its creator meant
 * it for.
 */
public final class MessageHandler
        implements
        values.ValueListener,
        functions.ConsumerCallback,
        functions.ActionCallback,
        functions.FunctionCallback,
        OnSuccessListener,
        SuccessContinuation,
        Continuation,
        BasicMessageChannel.MessageHandler,
        OnApplyWindowInsetsListener {
    /**
     * Read by every switch in the class; being final, it fixes one behaviour for the instance's
     * whole life.
     */
    public final int kind;

    public MessageHandler(int kind) {
        this.kind = kind;
    }

    public MessageHandler(InstanceRegistry registry, int kind) {
        this.kind = kind;
    }

    @Override
    public final void onValue(values.ValueHolder valueHolder) {
    }

    /**
     * Kinds 20 and 22 expect a Throwable and write a fixed message under the same log tag, and 27
     * expects an event name. Every other kind casts the argument to Boolean, so a value of another
     * type throws ClassCastException there.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 20:
                Throwable error = (Throwable) obj;
                Log.e("FIAM.Headless", "Impression store write failure");
                break;
            case 22:
                Throwable failure = (Throwable) obj;
                Log.e("FIAM.Headless", "Rate limiter client write failure");
                break;
            case 27:
                String eventName = (String) obj;
                logging.AppLog.debug("Event Triggered: " + eventName);
                break;
            default:
                Boolean rateLimited = (Boolean) obj;
                logging.AppLog.info("App foreground rate limited ? : " + rateLimited);
                break;
        }
    }

    /**
     * Kind 24 unwraps a Wrapper, 25 turns a List into an IterableSource and all other kinds call
     * convert on a Converter; the argument must match the kind or the cast fails.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 24:
                Wrapper wrapper = (Wrapper) obj;
                return wrapper.unwrap();
            case 25:
                List list = (List) obj;
                // A null list is rejected with a NullPointerException carrying the message "source
                // is null", before any source is built.
                Preconditions.checkNotNull(list, "source is null");
                return new IterableSource(list);
            default:
                Converter converter = (Converter) obj;
                return converter.convert();
        }
    }

    /**
     * Kind 11 passes the view and insets to one helper and every other kind to another; the insets
     * returned are whatever the chosen helper gives back.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.kind) {
            case 11:
                return com.five_corp.ad.internal.fullscreen.c_2.a(view, windowInsetsCompat);
            default:
                return F_2.a(view, windowInsetsCompat);
        }
    }

    /**
     * Each branch reads its arguments by position from the incoming ArrayList, creates an empty
     * result list and a Callback holding the reply, then runs the work on
     * FlutterFirebasePlugin.cachedThreadPool. The reply is never called here, so onMessage returns
     * before any answer is sent and any answer goes through the Callback.
     */
    @Override
    public final void onMessage(Object obj, final BasicMessageChannel.Reply reply) {
        switch (this.kind) {
            case 0: {
                ArrayList result = new ArrayList();
                FirestorePigeonFirebaseApp app = (FirestorePigeonFirebaseApp) ((ArrayList) obj).get(0);
                // Cases 0 to 4 pair with Callback codes 22 to 26 and cases 5 to 9 with 11 to 15,
                // while the default uses 16; keep these pairs in step when editing a case.
                final Callback callback = new Callback(result, reply, 22);
                FlutterFirebasePlugin.cachedThreadPool.execute(new TaskRunner(1, app, callback));
                break;
            }
            case 1: {
                ArrayList result = new ArrayList();
                FirestorePigeonFirebaseApp app = (FirestorePigeonFirebaseApp) ((ArrayList) obj).get(0);
                final Callback callback = new Callback(result, reply, 23);
                // The runner code does not follow the case number: case 0 runs code 1, case 1 runs
                // code 3 and case 2 runs code 2.
                FlutterFirebasePlugin.cachedThreadPool.execute(new TaskRunner(3, app, callback));
                break;
            }
            case 2: {
                ArrayList result = new ArrayList();
                FirestorePigeonFirebaseApp app = (FirestorePigeonFirebaseApp) ((ArrayList) obj).get(0);
                final Callback callback = new Callback(result, reply, 24);
                FlutterFirebasePlugin.cachedThreadPool.execute(new TaskRunner(2, app, callback));
                break;
            }
            case 3: {
                ArrayList result = new ArrayList();
                ArrayList args = (ArrayList) obj;
                FirestorePigeonFirebaseApp app = (FirestorePigeonFirebaseApp) args.get(0);
                // Slot 1 holds the index configuration as a string, passed to DataJob with code 12
                // next to the app.
                String indexConfiguration = (String) args.get(1);
                final Callback callback = new Callback(result, reply, 25);
                FlutterFirebasePlugin.cachedThreadPool.execute(new DataJob(12, app, indexConfiguration, callback));
                break;
            }
            case 4: {
                ArrayList result = new ArrayList();
                // This message carries no app: slot 0 is the only argument, the Boolean handed to
                // ToggleRunnable with code 29.
                Boolean loggingEnabled = (Boolean) ((ArrayList) obj).get(0);
                final Callback callback = new Callback(result, reply, 26);
                FlutterFirebasePlugin.cachedThreadPool.execute(new ToggleRunnable(29, loggingEnabled, callback));
                break;
            }
            case 5: {
                ArrayList result = new ArrayList();
                ArrayList args = (ArrayList) obj;
                FirestorePigeonFirebaseApp app = (FirestorePigeonFirebaseApp) args.get(0);
                // Cases 5 to 8 share the layout app then DocumentReferenceRequest and differ only
                // in DataJob code (14, 17, 15, 13) and Callback code.
                DocumentReferenceRequest request = (DocumentReferenceRequest) args.get(1);
                final Callback callback = new Callback(result, reply, 11);
                FlutterFirebasePlugin.cachedThreadPool.execute(new DataJob(14, app, request, callback));
                break;
            }
            case 6: {
                ArrayList result = new ArrayList();
                ArrayList args = (ArrayList) obj;
                FirestorePigeonFirebaseApp app = (FirestorePigeonFirebaseApp) args.get(0);
                DocumentReferenceRequest request = (DocumentReferenceRequest) args.get(1);
                final Callback callback = new Callback(result, reply, 12);
                FlutterFirebasePlugin.cachedThreadPool.execute(new DataJob(17, app, request, callback));
                break;
            }
            case 7: {
                ArrayList result = new ArrayList();
                ArrayList args = (ArrayList) obj;
                FirestorePigeonFirebaseApp app = (FirestorePigeonFirebaseApp) args.get(0);
                DocumentReferenceRequest request = (DocumentReferenceRequest) args.get(1);
                final Callback callback = new Callback(result, reply, 13);
                // Unlike cases 5, 6 and 8, the request is passed before the app here.
                FlutterFirebasePlugin.cachedThreadPool.execute(new DataJob(15, request, app, callback));
                break;
            }
            case 8: {
                ArrayList result = new ArrayList();
                ArrayList args = (ArrayList) obj;
                FirestorePigeonFirebaseApp app = (FirestorePigeonFirebaseApp) args.get(0);
                DocumentReferenceRequest request = (DocumentReferenceRequest) args.get(1);
                final Callback callback = new Callback(result, reply, 14);
                FlutterFirebasePlugin.cachedThreadPool.execute(new DataJob(13, app, request, callback));
                break;
            }
            case 9: {
                ArrayList result = new ArrayList();
                ArrayList args = (ArrayList) obj;
                FirestorePigeonFirebaseApp app = (FirestorePigeonFirebaseApp) args.get(0);
                String path = (String) args.get(1);
                Boolean isCollectionGroup = (Boolean) args.get(2);
                PigeonQueryParameters parameters = (PigeonQueryParameters) args.get(3);
                PigeonGetOptions options = (PigeonGetOptions) args.get(4);
                final Callback callback = new Callback(result, reply, 15);
                // DispatchRunnable takes the get options first and its code 1 last, so the call's
                // argument order differs from slot order 0 to 4.
                FlutterFirebasePlugin.cachedThreadPool.execute(new DispatchRunnable(options, app, path, isCollectionGroup, parameters, callback, 1));
                break;
            }
            // The argument slots are app, path, parameters, source index, aggregate requests and
            // isCollectionGroup, in that order.
            default: {
                ArrayList result = new ArrayList();
                ArrayList args = (ArrayList) obj;
                FirestorePigeonFirebaseApp app = (FirestorePigeonFirebaseApp) args.get(0);
                String path = (String) args.get(1);
                PigeonQueryParameters parameters = (PigeonQueryParameters) args.get(2);
                // The integer in slot 3 indexes the array returned by com.bumptech.glide.d_2.e(1);
                // a value outside that array throws ArrayIndexOutOfBoundsException before the
                // query is built.
                int source = com.bumptech.glide.d_2.e(1)[((Integer) args.get(3)).intValue()];
                List requests = (List) args.get(4);
                Boolean isCollectionGroup = (Boolean) args.get(5);
                final Callback callback = new Callback(result, reply, 16);
                // The app is resolved through InstanceRegistry.instanceFor and combined with the
                // path, collection-group flag and parameters into the base query the aggregates
                // run over.
                QuerySpec querySpec = models.QueryFactory.createQuery(InstanceRegistry.instanceFor(app), path, isCollectionGroup, parameters);
                ArrayList aggregates = new ArrayList();
                // Each request's kind goes through d_2.d: 0 adds a count with no field, 1 a sum
                // and 2 an average over the parsed field name; any other value adds nothing.
                // Requests [count, sum of price] give [CountAggregate, SumAggregate(price)].
                for (AggregateRequest request : (List<AggregateRequest>) requests) {
                    switch (com.bumptech.glide.d_2.d(request.kind)) {
                        case 0:
                            aggregates.add(new CountAggregate(null, "count"));
                            break;
                        case 1:
                            aggregates.add(new SumAggregate(FieldRef.parse(request.fieldName), "sum"));
                            break;
                        case 2:
                            aggregates.add(new AverageAggregate(FieldRef.parse(request.fieldName), "average"));
                            break;
                    }
                }
                // An empty request list, or one whose kinds all map outside 0 to 2, leaves
                // aggregates empty, so get(0) throws IndexOutOfBoundsException and no job is
                // queued. The split keeps order: [count, sum] gives first = count and rest =
                // [sum], rejoined below as [count, sum].
                Aggregate first = (Aggregate) aggregates.get(0);
                Aggregate[] rest = (Aggregate[]) aggregates.subList(1, aggregates.size()).toArray(new Aggregate[0]);
                // getClass() throws NullPointerException if the factory returned null, before the
                // aggregate query wraps it.
                querySpec.getClass();
                final AggregateList aggregateList = new AggregateList();
                aggregateList.add(first);
                aggregateList.addAll(Arrays.asList(rest));
                AggregateQuerySpec aggregateQuery = new AggregateQuerySpec(querySpec, aggregateList);
                // The runner gets the built aggregate query and the raw request list, plus the
                // source value and the callback holding the reply.
                FlutterFirebasePlugin.cachedThreadPool.execute(new runners.QueryRunnable(aggregateQuery, source, requests, callback));
                break;
            }
        }
    }

    /**
     * Ignores kind: every instance used as a success listener logs the installation ID it
     * receives.
     */
    @Override
    public final void onSuccess(Object obj) {
        String installationId = (String) obj;
        logging.AppLog.info("Starting InAppMessaging runtime with Installation ID " + installationId);
    }

    /**
     * Kind 21 logs the impression store success message; every other kind logs the rate limiter
     * one.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 21:
                logging.AppLog.debug("Impression store write success");
                break;
            default:
                logging.AppLog.debug("Rate limiter client write success");
                break;
        }
    }

    /**
     * Kinds 12, 16 and all others take the same path: Token.fromResponse converts the
     * TokenResponse and the Token is returned in an already completed Task.
     */
    @Override
    public final Task then(Object obj) {
        switch (this.kind) {
            case 12: {
                tokens.TokenResponse response = (tokens.TokenResponse) obj;
                return Tasks.forResult(tokens.Token.fromResponse(response));
            }
            case 16: {
                tokens.TokenResponse response = (tokens.TokenResponse) obj;
                return Tasks.forResult(tokens.Token.fromResponse(response));
            }
        }
        tokens.TokenResponse response = (tokens.TokenResponse) obj;
        return Tasks.forResult(tokens.Token.fromResponse(response));
    }

    /**
     * Every kind runs the same logic. Success turns the Token into a TokenResult. Failure wraps
     * the task's exception in a TaskException with the same message and cause and returns a
     * TokenResult holding a fixed token string plus that exception. Both paths return a successful
     * Task, so callers find errors inside the TokenResult rather than as a failed task.
     */
    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 14: {
                Task resultTask;
                if (task.isSuccessful()) {
                    resultTask = Tasks.forResult(tokens.TokenResult.fromToken((tokens.Token) task.getResult()));
                } else {
                    errors.TaskException exception = new errors.TaskException(task.getException().getMessage(), task.getException());
                    resultTask = Tasks.forResult(new tokens.TokenResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==",
                            Preconditions.checkNotNull(exception)));
                }
                return resultTask;
            }
            default: {
                Task resultTask;
                if (task.isSuccessful()) {
                    resultTask = Tasks.forResult(tokens.TokenResult.fromToken((tokens.Token) task.getResult()));
                } else {
                    errors.TaskException exception = new errors.TaskException(task.getException().getMessage(), task.getException());
                    resultTask = Tasks.forResult(new tokens.TokenResult("eyJlcnJvciI6IlVOS05PV05fRVJST1IifQ==",
                            Preconditions.checkNotNull(exception)));
                }
                return resultTask;
            }
        }
    }
}
