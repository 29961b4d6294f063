// Stand-in for Firebase components' OptionalProvider: a provider slot filled once, with a handler waiting for it.
package components;

import provider.Provider;

public class ProvidingSlot {
    public static final Provider EMPTY_PROVIDER = () -> null;
    public Handler handler;
    public Provider provider = EMPTY_PROVIDER;

    public interface Handler {
        void onAvailable(Provider provider);
    }
}
