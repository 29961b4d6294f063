// Stand-in for Firestore's generated protobuf message FieldReference (builder keeps what it is given).
package proto;

public class FieldReference {
    public String fieldPath;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        final FieldReference m = new FieldReference();

        public Builder setFieldPath(String v) {
            m.fieldPath = v;
            return this;
        }

        public FieldReference build() {
            // Later setters still change this object, unlike protobuf's immutable message.
            return m;
        }
    }
}
