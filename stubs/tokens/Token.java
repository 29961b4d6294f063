// Stand-in for Firebase App Check's DefaultAppCheckToken: the token a response carried.
package tokens;

public class Token {
    public final String token;

    private Token(String token) { this.token = token; }

    public static Token fromResponse(TokenResponse r) { return new Token(r.token); }
}
