// Stand-in for the Firebase core plug-in's pigeon Firebase options message.
package coreplugin;

public class OptionsMessage {
    public String apiKey, appId, databaseUrl, senderId, projectId, storageBucket, trackingId, authDomain;
}
