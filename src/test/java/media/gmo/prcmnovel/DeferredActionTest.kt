/*
 * Checks what DeferredAction.invoke gives for each kind number from 0 to 4, where the kind decides
 * how the wrapped object is used. A reply callback is answered with a null success and invoke
 * returns Unit. A lifecycle tracker yields the channel Dart reaches as app_lifecycle_plugin, an
 * array gives its printed form, a view comes back as itself, and a Share yields a share-provider
 * authority.
 */
package media.gmo.prcmnovel

import android.content.ContextWrapper
import android.view.View
import app.channel.PluginChannel
import app.lifecycle.ActivityLifecycleTracker
import app.results.ChannelReply
import app.share.Share
import app.zendesk.DeferredAction
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeferredActionTest {
    @Test
    fun eachKindGivesItsResult() {
        val app = startApp()
        var reply: Any? = "none"
        assertSame(Unit, DeferredAction(ChannelReply { reply = it }, 0).invoke())
        // A one-element array is the form dart() reads as success, here with a null result.
        assertArrayEquals(arrayOf<Any?>(null), reply as Array<*>)

        val channel = DeferredAction(ActivityLifecycleTracker(app.flutterEngine), 1).invoke() as PluginChannel
        channel.setMethodCallHandler { call, result -> result.success("got " + call.argument<String>("x")) }
        assertEquals("success(got y)", app.dart("app_lifecycle_plugin", "any", mapOf("x" to "y")))

        assertEquals("[a, 1]", DeferredAction(arrayOf("a", 1), 2).invoke())
        val view = View(app)
        assertSame(view, DeferredAction(view, 3).invoke())
        val context = object : ContextWrapper(app) {
            override fun getPackageName() = "com.example.app"
        }
        // With an activity, the authority takes the activity's package; with null, it takes the
        // wrapped context's package. getPackageName is overridden there so the two cases differ.
        assertEquals("${app.packageName}.flutter.share_provider", DeferredAction(Share(context, app), 4).invoke())
        assertEquals("com.example.app.flutter.share_provider", DeferredAction(Share(context, null), 4).invoke())
    }
}
