// Stand-in for the Firestore SDK's AggregateField.AverageAggregateField.
package store;

public class AverageField extends AggregateField {
    public AverageField(String alias, String path) {
        super(alias, path);
    }
}
