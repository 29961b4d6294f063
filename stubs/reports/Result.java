// Stand-in for a token result built from token, expiry and response code (TaggedValue.build).
package reports;

public class Result {
    public Result(String token, Long expiresAt, int code) {
    }
}
