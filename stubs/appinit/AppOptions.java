// Stand-in for Firebase's FirebaseOptions.
package appinit;

public class AppOptions {
    public final String appId;
    public final String apiKey;
    public final String databaseUrl;
    public final String trackingId;
    public final String senderId;
    public final String storageBucket;
    public final String projectId;

    /**
     * No check that appId is non-empty, unlike FirebaseOptions, which rejects an empty application
     * ID.
     */
    public AppOptions(String appId, String apiKey, String databaseUrl, String trackingId, String senderId, String storageBucket, String projectId) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.databaseUrl = databaseUrl;
        this.trackingId = trackingId;
        this.senderId = senderId;
        this.storageBucket = storageBucket;
        this.projectId = projectId;
    }
}
