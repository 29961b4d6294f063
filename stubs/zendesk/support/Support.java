// Stand-in for the Zendesk Support singleton: provider() is null until init with an initialised Zendesk;
// each init (a new identity) starts with no requests.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore provider;

    public void init(Zendesk zendesk) {
        if (zendesk.isInitialized()) provider = new ProviderStore();
    }

    public ProviderStore provider() {
        return provider;
    }
}
