// Stand-in for Zendesk's RequestListConfiguration and its builder.
package zendesk.support.requestlist;

import android.content.Context;
import zendesk.configurations.Configuration;

public class RequestListConfiguration implements Configuration {
    public static class Builder {
        public void show(Context context, Configuration... configs) {
            Configuration.show(context, RequestListActivity.class, new RequestListConfiguration(), configs);
        }
    }
}
