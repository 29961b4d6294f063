package app.zendesk

import app.results.ChannelReply
import app.channel.PluginChannel
import app.share.Share
import app.lifecycle.ActivityLifecycleTracker
import android.view.View

/**
 * Deferred work whose result is picked by [kind] from [arg].
 */
class DeferredAction(
    val arg: Any,
    val kind: Int,
) : () -> Any? {
    /**
     * The type of the return value depends on kind: Unit for 0, a PluginChannel for 1, arg
     * itself for 3, and a String otherwise.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val handler = arg as ChannelReply
                handler.success(null)
                Unit
            }
            1 -> PluginChannel(
                (arg as ActivityLifecycleTracker).engine.executor.messenger,
                "app_lifecycle_plugin",
            )
            2 -> (arg as Array<*>).contentToString()
            3 -> arg as View
            else -> {
                val plugin = arg as Share
                // The activity's package name is preferred, and the plugin context is used only
                // when no activity is attached. For example, package "com.example.app" gives
                // "com.example.app.flutter.share_provider".
                val context = plugin.activity ?: plugin.context
                context.packageName + ".flutter.share_provider"
            }
        }
}
