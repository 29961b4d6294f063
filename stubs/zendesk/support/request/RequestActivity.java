// Stand-in for Zendesk's RequestActivity (the new-request / conversation screen).
package zendesk.support.request;

import android.app.Activity;

public class RequestActivity extends Activity {
    public static RequestConfiguration.Builder builder() {
        return new RequestConfiguration.Builder();
    }
}
