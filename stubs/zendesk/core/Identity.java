// Stand-in for the Zendesk SDK's Identity.
package zendesk.core;

public interface Identity {}
