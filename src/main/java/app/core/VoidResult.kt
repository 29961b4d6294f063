package app.core

/** The result of work that returns nothing. */
class VoidResult private constructor() {
    companion object {
        @JvmField
        val INSTANCE = VoidResult()
    }
}
