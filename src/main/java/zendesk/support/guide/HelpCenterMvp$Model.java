/*
 * Declares help-center search and settings lookups; each returns nothing and answers through its
 * ZendeskCallback.
 */
package zendesk.support.guide;

import com.zendesk.service.ZendeskCallback;

import java.util.List;

public interface HelpCenterMvp$Model {
    void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labels, ZendeskCallback callback);
    void getSettings(ZendeskCallback callback);
}
