package app.checks

object Checks {
    /** Throws NullPointerException naming [name] when [value] is null. */
    @JvmStatic
    fun requireValue(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }
}
