// Stand-in for Zendesk's CustomField: a ticket field id and its value.
package zendesk.support;

import java.io.Serializable;

public class CustomField implements Serializable {
    public final Long id;
    public final Object value;

    public CustomField(Long id, Object value) {
        this.id = id;
        this.value = value;
    }
}
