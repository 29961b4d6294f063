// Stand-in for the Zendesk SDK's PushRegistrationProvider: keeps the registered device token.
package zendesk.core;

import com.zendesk.service.ZendeskCallback;

public class PushRegistrationProvider {
    public String token;

    public void registerWithDeviceIdentifier(String identifier, ZendeskCallback<String> callback) {
        token = identifier;
        callback.onSuccess(identifier);
    }
}
