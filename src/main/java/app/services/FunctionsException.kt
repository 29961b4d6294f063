/*
 * An exception that carries an optional code plus either extra details or an underlying cause.
 */
package app.services

import L3.i_2

class FunctionsException : H2.k_2 {
    val code: i_2?
    val details: Any?

    constructor(message: String, code: i_2, details: Any?) : super(message) {
        this.code = code
        this.details = details
    }

    /**
     * cause!! throws NullPointerException when cause is null, so callers must pass a cause;
     * details is always null here.
     */
    constructor(message: String, code: i_2?, cause: Exception?) : super(message, cause!!) {
        this.code = code
        this.details = null
    }

    companion object {
        const val serialVersionUID = 0
    }
}
