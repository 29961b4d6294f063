/*
 * Pairs a mutex with an optional subscriber that can be replaced later.
 */
package app.session

import app.subscriber.Subscriber
import app.sync.MutexLock

data class Dependency(val mutex: MutexLock, var subscriber: Subscriber? = null)
