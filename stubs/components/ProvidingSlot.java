// Stand-in for Firebase components' OptionalProvider: a provider slot filled once, with a handler waiting for it.
package components;

import provider.ValueHolder;

public class ProvidingSlot {
    public static final ValueHolder EMPTY_PROVIDER = () -> null;
    public Handler handler;
    public ValueHolder provider = EMPTY_PROVIDER;

    public interface Handler {
        void onAvailable(ValueHolder provider);
    }
}
