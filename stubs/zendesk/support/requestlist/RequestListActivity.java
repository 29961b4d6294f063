// Stand-in for Zendesk's RequestListActivity (the list of the user's requests).
package zendesk.support.requestlist;

import android.app.Activity;

public class RequestListActivity extends Activity {
    public static RequestListConfiguration.Builder builder() {
        return new RequestListConfiguration.Builder();
    }
}
