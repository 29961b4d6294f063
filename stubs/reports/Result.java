// Stand-in for a token result: token, expiry and response code.
package reports;

public class Result {
    public final String token;
    public final Long expiresAt;
    public final int code;

    public Result(String token, Long expiresAt, int code) {
        this.token = token;
        this.expiresAt = expiresAt;
        this.code = code;
    }
}
