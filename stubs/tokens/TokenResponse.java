// Stand-in for Firebase App Check's token exchange response: the token.
package tokens;

public class TokenResponse {
    public final String token;

    public TokenResponse(String token) { this.token = token; }
}
