// Stand-in for the Zendesk SDK's core singleton: provider() is null until init.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private ProviderStore provider;

    public void init(Context context, String url, String appId, String clientId) {
        provider = new ProviderStore();
    }

    public boolean isInitialized() {
        return provider != null;
    }

    /**
     * The identity is dropped here, while the Zendesk SDK keeps it.
     */
    public void setIdentity(Identity identity) {}

    public ProviderStore provider() {
        return provider;
    }
}
