// Stand-in for the Firestore SDK's AggregateField.CountAggregateField.
package store;

public class CountField extends AggregateField {
    public CountField(String alias) {
        super(alias, "");
    }
}
