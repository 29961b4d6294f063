// Stand-in for Cloud Firestore's AggregateField: an aggregation over an optional field, named by its alias.
package query;

public abstract class Aggregate {
    public final FieldRef field;
    public final String alias;

    protected Aggregate(FieldRef field, String alias) {
        this.field = field;
        this.alias = alias;
    }
}
