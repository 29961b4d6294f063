/*
 * Declares article lookups, by section and category id lists or by one section item, each
 * answering through a ZendeskCallback.
 */
package zendesk.support.guide;

import com.zendesk.service.ZendeskCallback;

import java.util.List;

import zendesk.support.SectionItem;

public interface HelpMvp$Model {
    void getArticles(List<Long> sectionIds, List<Long> categoryIds, String[] labels, ZendeskCallback callback);
    /**
     * Narrows to a single parent section item instead of id lists.
     */
    void getArticlesForSection(SectionItem parentItem, String[] labels, ZendeskCallback callback);
}
