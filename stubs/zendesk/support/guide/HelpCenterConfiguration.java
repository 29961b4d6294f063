// Stand-in for Zendesk's HelpCenterConfiguration and its builder.
package zendesk.support.guide;

import android.content.Context;
import java.util.List;
import zendesk.configurations.Configuration;

public class HelpCenterConfiguration implements Configuration {
    public List<Long> sectionIds;

    public static class Builder {
        private final HelpCenterConfiguration config = new HelpCenterConfiguration();

        public Builder withArticlesForSectionIds(List<Long> sectionIds) {
            config.sectionIds = sectionIds;
            return this;
        }

        public void show(Context context, Configuration... configs) {
            Configuration.show(context, HelpCenterActivity.class, config, configs);
        }
    }
}
