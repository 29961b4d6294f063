// Stand-in for the in_app_purchase plug-in's Pigeon Messages: the channel-error builder.
package pigeon;

import billingbridge.PigeonError;

public class Messages {
    public static PigeonError channelError(String channelName) {
        return new PigeonError("", "channel-error", "Unable to establish connection on channel: '" + channelName + "'.");
    }
}
