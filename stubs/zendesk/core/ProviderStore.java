// Stand-in for the Zendesk SDK's core ProviderStore.
package zendesk.core;

public class ProviderStore {
    private final PushRegistrationProvider push = new PushRegistrationProvider();

    public PushRegistrationProvider pushRegistrationProvider() {
        return push;
    }
}
