// Stand-in for the Zendesk SDK's PushRegistrationProvider: registering a device token succeeds.
package zendesk.core;

import com.zendesk.service.ZendeskCallback;

public class PushRegistrationProvider {
    public void registerWithDeviceIdentifier(String identifier, ZendeskCallback<String> callback) {
        // Succeeds at once with the given token here, while the SDK registers it with Zendesk's
        // server.
        callback.onSuccess(identifier);
    }
}
