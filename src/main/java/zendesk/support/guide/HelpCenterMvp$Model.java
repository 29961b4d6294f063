package zendesk.support.guide;

import callback.ResponseCallback;

import java.util.List;

public interface HelpCenterMvp$Model {
    /**
     * Category IDs precede section IDs here, the reverse of HelpMvp$Model.getArticles.
     */
    void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labels, ResponseCallback callback);
    void getSettings(ResponseCallback callback);
}
