/*
 * Holds one mutable, process-wide request configuration, starting from the builder's defaults;
 * @JvmStatic gives Java callers a static accessor.
 */
package app.media

import zendesk.configurations.Configuration
import zendesk.support.request.RequestActivity

/** The request UI configuration the Zendesk screens are shown with; setUpRequestUiConfig replaces it. */
object ZendeskConfig {
    @JvmStatic
    var config: Configuration = RequestActivity.builder().config()
}
