// Stand-in for Firebase App Check's DefaultAppCheckTokenResult: a token string, and the error when it failed.
package tokens;

public class TokenResult {
    public final String token;
    public final Exception error;

    public TokenResult(String token, Exception error) {
        this.token = token;
        this.error = error;
    }

    public static TokenResult fromToken(Token t) { return new TokenResult(t.token, null); }
}
