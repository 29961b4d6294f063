// Stand-in for the aggregate list Cloud Firestore's Query.aggregate(first, rest...) builds.
package query;

import java.util.ArrayList;

public class AggregateList extends ArrayList<Aggregate> {}
