package app.dispatch3

/** One aggregation asked for: kind 1 count, 2 sum, 3 average (1-based codes); fieldName for sum and average. */
class AggregateRequest(@JvmField val kind: Int, @JvmField val fieldName: String?)
