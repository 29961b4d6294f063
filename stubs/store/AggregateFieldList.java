// Stand-in for the Firestore SDK's list of aggregate fields of an aggregate query.
package store;

import java.util.ArrayList;

public class AggregateFieldList extends ArrayList<AggregateField> {}
