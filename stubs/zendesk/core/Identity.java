// Stand-in for the Zendesk SDK's Identity.
package zendesk.core;

import java.io.Serializable;

public interface Identity extends Serializable {}
