// Stand-in for Zendesk's RequestConfiguration and its builder.
package zendesk.support.request;

import android.content.Context;
import java.util.List;
import zendesk.configurations.Configuration;
import zendesk.support.CustomField;

public class RequestConfiguration implements Configuration {
    public String requestId;
    public List<String> tags;
    public Long ticketFormId;
    public List<CustomField> customFields;

    public static class Builder {
        private final RequestConfiguration config = new RequestConfiguration();

        public Builder withRequestId(String requestId) {
            config.requestId = requestId;
            return this;
        }

        public Builder withTags(List<String> tags) {
            config.tags = tags;
            return this;
        }

        public Builder withTicketForm(long ticketFormId, List<CustomField> fields) {
            config.ticketFormId = ticketFormId;
            config.customFields = fields;
            return this;
        }

        public Configuration config() {
            return config;
        }

        public void show(Context context, Configuration... configs) {
            Configuration.show(context, RequestActivity.class, config, configs);
        }
    }
}
