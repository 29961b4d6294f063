// Stand-in for the Firestore SDK's AggregateField.SumAggregateField.
package store;

public class SumField extends AggregateField {
    public SumField(String alias, String path) {
        super(alias, path);
    }
}
