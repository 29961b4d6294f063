// Stand-in for the Zendesk SDK's core singleton: keeps what init and setIdentity were given;
// provider() is null until init.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    public String url, appId, clientId;
    public Identity identity;
    private ProviderStore provider;

    public void init(Context context, String url, String appId, String clientId) {
        this.url = url;
        this.appId = appId;
        this.clientId = clientId;
        provider = new ProviderStore();
    }

    public boolean isInitialized() {
        return provider != null;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public ProviderStore provider() {
        return provider;
    }
}
