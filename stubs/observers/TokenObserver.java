// Stand-in for Firebase App Check's AppCheckTokenListener (gets an app.billing.pigeon.TokenResult).
package observers;

public interface TokenObserver {
    void onTokenChanged(Object result);
}
