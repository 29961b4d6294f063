/*
 * Stores six untyped arguments and a mode number so that one of eight calls into several ad SDK
 * classes can run later as a Runnable. run() casts each payload to the type the chosen call
 * expects, so the caller must pair the mode with payloads of matching types in the matching order.
 */
package ad.dispatch;

import A3.f0;
import A3.i0_2;

import G8.v_2;

import H6.A_2;

import L6.n_2;
import L6.s_2;
import L6.t_2;

import P4.d0;

import V4.q_2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.applovin.impl.g4_2;
import com.applovin.impl.mediation.MaxAdapterParametersImpl;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.r4_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxSignalProvider;
import com.applovin.mediation.adapter.parameters.MaxAdapterSignalCollectionParameters;
import com.five_corp.ad.AdLoader;
import com.five_corp.ad.i_2;
import com.five_corp.ad.internal.m_2;
import com.google.android.gms.tasks.Tasks;
import com.ironsource.d8_2;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.vungle.ads.internal.ui.VungleWebClient;
import com.vungle.ads.internal.ui.view.WebViewAPI;

public final class DispatchRunnable implements Runnable {
    /**
     * Modes 0 through 6 pick named branches; any other value, including a negative one, falls
     * through to the VungleWebClient branch.
     */
    public final int mode;

    /**
     * Every branch of run() reads all six slots, and a slot of the wrong type throws
     * ClassCastException only when run() reaches its cast, not at construction.
     */
    public final Object payload1;
    public final Object payload2;
    public final Object payload3;
    public final Object payload4;
    public final Object payload5;
    public final Object payload6;

    public DispatchRunnable(
            final Object payload1,
            final Object payload2,
            final Object payload3,
            final Object payload4,
            final Object payload5,
            final Object payload6,
            final int mode) {
        this.mode = mode;
        this.payload1 = payload1;
        this.payload2 = payload2;
        this.payload3 = payload3;
        this.payload4 = payload4;
        this.payload5 = payload5;
        this.payload6 = payload6;
    }

    // The mode selects which deferred call is made with the stored arguments.
    @Override
    public final void run() {
        switch (mode) {
            // Mode 0 forwards the five trailing payloads to the AdLoader held in payload1.
            case 0 -> ((AdLoader) payload1)
                    .a(
                            ((i_2) payload2),
                            ((m_2) payload3),
                            ((com.five_corp.ad.internal.ad.a_2) payload4),
                            ((com.five_corp.ad.internal.context.h) payload5),
                            ((com.five_corp.ad.internal.context.g_2) payload6));
            case 1 -> {
                // Mode 1 runs a query synchronously: payload1 supplies option fields a and b,
                // payload3 the path, payload4 the collection-group flag and payload5 the
                // parameters, and the result or error goes to the callback in payload6.
                final s_2 getOptions = (s_2) payload1;
                final L6.m_2 app = ((L6.m_2) payload2);
                final String path = ((String) payload3);
                final Boolean collectionGroup = ((Boolean) payload4);
                final t_2 parameters = ((t_2) payload5);
                final A_2 callback = (A_2) payload6;
                // Building the task, waiting and delivering all sit in one try, so an exception
                // thrown inside callback.a or callback.d is also passed to d0.z with the same
                // callback.
                try {
                    final int source = q_2.a0(getOptions.a);
                    final f0 task = q_2.b0(
                            L6.e_2.a(app),
                            path,
                            collectionGroup,
                            parameters);
                    // A null task is reported as an "invalid_query" error with a null third
                    // argument, and no wait or result delivery happens.
                    if (task == null) {
                        callback.a(new n_2(
                                "invalid_query",
                                "An error occurred while parsing query arguments, see native logs for more information. Please report this issue.",
                                null));
                    } else {
                        // Tasks.await blocks this thread until the task finishes and throws if the
                        // task fails or the thread is interrupted; it also throws
                        // IllegalStateException on the main thread, so this branch must run on a
                        // background thread.
                        final i0_2 snapshot = (i0_2) Tasks.await(task.c(source));
                        // getOptions.b is converted by q_2.Z and passed with the snapshot to
                        // q_2.t0, whose return value is what callback.d receives.
                        callback.d(q_2.t0(snapshot, q_2.Z(
                                getOptions.b)));
                    }
                } catch (final Exception ex) {
                    d0.z(callback, ex);
                }
            }
            // MediationServiceImpl.e is static, so the service instance travels explicitly as
            // payload1.
            case 2 -> MediationServiceImpl.e(
                    ((MediationServiceImpl) payload1),
                    ((g4_2)
                            payload2),
                    ((com.applovin.impl.mediation.h)
                            payload3),
                    ((MaxAdapterParametersImpl)
                            payload4),
                    ((r4_2)
                            payload5),
                    ((Activity)
                            payload6));
            case 3 -> MaxFullscreenAdImpl.e(
                    ((MaxFullscreenAdImpl) payload1),
                    ((String)
                            payload2),
                    ((String)
                            payload3),
                    ((Activity)
                            payload4),
                    ((ViewGroup)
                            payload5),
                    ((Lifecycle)
                            payload6));
            // Mode 4 has no instance argument, and four of its six payloads are Strings, so their
            // order is checked only by position; swapped Strings cast without error.
            case 4 -> com.applovin.impl.mediation.ads.a_2.b(
                    ((String)
                            payload1),
                    ((String)
                            payload2),
                    ((MaxAdFormat)
                            payload3),
                    ((String)
                            payload4),
                    ((com.applovin.impl.sdk.k_2)
                            payload5),
                    ((String)
                            payload6));
            case 5 -> com.applovin.impl.mediation.h.p(
                    ((com.applovin.impl.mediation.h) payload1),
                    ((MaxSignalProvider)
                            payload2),
                    ((MaxAdapterSignalCollectionParameters)
                            payload3),
                    ((Activity)
                            payload4),
                    ((r4_2)
                            payload5),
                    ((g4_2) payload6));
            case 6 -> com.ironsource.mediationsdk.l_2.b(
                    ((IronSourceBannerLayout) payload1),
                    ((View)
                            payload2),
                    ((ISBannerSize)
                            payload3),
                    ((Context)
                            payload4),
                    ((FrameLayout.LayoutParams)
                            payload5),
                    ((d8_2) payload6));
            default -> {
                // Only the third payload is read into a local first; the call still receives the
                // payloads in slot order one to six.
                v_2 arguments = (v_2) payload3;
                VungleWebClient.b(
                        ((WebViewAPI.MraidDelegate) payload1),
                        ((String)
                                payload2),
                        arguments,
                        ((Handler)
                                payload4),
                        ((VungleWebClient)
                                payload5),
                        ((WebView) payload6));
            }
        }
    }
}
