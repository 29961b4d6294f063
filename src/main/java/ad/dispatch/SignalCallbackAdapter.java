/*
 * Bridges two callback interfaces to one loader: the a() taking a t_2 context and the a() taking
 * an m_2 error are overloads that both call loader.b with the stored signal callback, told apart
 * only by argument type.
 */
package ad.dispatch;

import com.five_corp.ad.AdLoader;
import com.five_corp.ad.internal.context.q_2;
import com.five_corp.ad.internal.context.r_2;
import com.five_corp.ad.internal.context.t_2;
import com.five_corp.ad.internal.m_2;

public final class SignalCallbackAdapter implements q_2, r_2 {
    public final AdLoader loader;
    public final AdLoader.CollectSignalCallback callback;

    public SignalCallbackAdapter(final AdLoader loader, final AdLoader.CollectSignalCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void a(final t_2 context) {
        loader.b(callback, context);
    }

    @Override
    public void a(final m_2 error) {
        loader.b(callback, error);
    }
}
