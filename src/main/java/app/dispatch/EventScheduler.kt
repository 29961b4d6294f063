package app.dispatch

import backends.DecoratingBackend
import eventstore.EventStore
import java.util.logging.Logger

/**
 * The transport scheduler that [DispatchTask] kind 0 runs for: it looks the target's backend up in
 * [backendRegistry] and stores the decorated event through [guard].
 */
class EventScheduler(
    val backendRegistry: Map<String, DecoratingBackend>,
    val guard: EventStore
) {
    companion object {
        val logger: Logger = Logger.getLogger(EventScheduler::class.java.name)
    }
}
