// Stand-in for Firebase App Check's DefaultAppCheckToken: the token, when it arrived and how long it lives (ms).
package tokens;

public class Token {
    public final String token;
    public final long receivedAtMillis, expiresInMillis;

    public Token(String token, long receivedAtMillis, long expiresInMillis) {
        this.token = token;
        this.receivedAtMillis = receivedAtMillis;
        this.expiresInMillis = expiresInMillis;
    }

    /** The time to live is a seconds count with an "s" suffix. */
    public static Token fromResponse(TokenResponse r) {
        String ttl = r.timeToLive.endsWith("s") ? r.timeToLive.substring(0, r.timeToLive.length() - 1) : r.timeToLive;
        return new Token(r.token, System.currentTimeMillis(), (long) (Double.parseDouble(ttl) * 1000));
    }
}
