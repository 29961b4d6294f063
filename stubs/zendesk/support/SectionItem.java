// Stand-in for the Zendesk Help Center's section list item.
package zendesk.support;

public class SectionItem {}
