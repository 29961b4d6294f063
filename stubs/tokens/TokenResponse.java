// Stand-in for Firebase App Check's token exchange response: the token and its time to live ("3600s").
package tokens;

public class TokenResponse {
    public final String token;
    public final String timeToLive;

    public TokenResponse(String token, String timeToLive) {
        this.token = token;
        this.timeToLive = timeToLive;
    }
}
