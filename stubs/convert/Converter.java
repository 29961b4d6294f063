// Stand-in for the Firestore plug-in's snapshot-to-message converter: a stand-in snapshot is already its own message form.
package convert;

import store.Policy;

public class Converter {
    public static Object convert(Object value, Policy policy) {
        return value;
    }
}
