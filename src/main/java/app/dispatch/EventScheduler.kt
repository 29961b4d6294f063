package app.dispatch

import backends.DecoratingBackend
import eventstore.EventStore
import java.util.concurrent.Executor
import java.util.logging.Logger
import schedule.ScheduleCallback
import transport.SendTarget
import transport.TransportEvent

/**
 * Schedules transport events: each one runs as [DispatchTask] kind 0 on [executor], which looks the
 * target's backend up in [backendRegistry] and stores the decorated event through [guard].
 */
class EventScheduler(
    private val executor: Executor,
    val backendRegistry: Map<String, DecoratingBackend>,
    val guard: EventStore
) {
    fun schedule(target: SendTarget, event: TransportEvent, callback: ScheduleCallback) {
        executor.execute(DispatchTask(this, target, callback, event, 0))
    }

    companion object {
        val logger: Logger = Logger.getLogger(EventScheduler::class.java.name)
    }
}
