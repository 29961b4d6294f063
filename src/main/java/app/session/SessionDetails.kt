/*
 * An immutable value holding one session id, compared by value.
 */
package app.session

data class SessionDetails(val sessionId: String)
