// Stand-in for the Zendesk Support ProviderStore.
package zendesk.support;

public class ProviderStore {
    private final RequestProvider requests = new RequestProvider();

    public RequestProvider requestProvider() {
        return requests;
    }
}
