/*
 * Walks each Zendesk channel method in turn. configure, setUpRequestUiConfig, presentRequestView
 * and registerToken reject missing arguments. The present methods start Zendesk screens whose
 * intents carry configurations built from earlier calls, so setUpRequestUiConfig must run before
 * presentPostView and presentListView. hasRequested and hasUpdateMessage follow requests created
 * through the Support provider.
 */
package media.gmo.prcmnovel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import zendesk.configurations.Configuration
import zendesk.support.Support
import zendesk.support.guide.HelpCenterActivity
import zendesk.support.guide.HelpCenterConfiguration
import zendesk.support.request.RequestActivity
import zendesk.support.request.RequestConfiguration
import zendesk.support.requestlist.RequestListActivity

@RunWith(RobolectricTestRunner::class)
class ZendeskChannelTest {
    @Test
    fun zendeskMethods() {
        val app = startApp()
        val z = { method: String, args: Map<String, Any>? -> app.dart(MainActivity.ZENDESK_CHANNEL, method, args) }
        // Pops the next started activity, so each shown() must follow exactly one present call, in
        // the same order.
        val shown = { screen: Class<*> -> // the configurations the next Zendesk screen was started with
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            intent.getSerializableExtra(Configuration.EXTRA) as List<*>
        }
        // Only appId is given, so configure names all three keys it needs.
        assertEquals("error(error, Zendesk configure fatal. need appId, clientId, zendeskUrl)", z("configure", mapOf("appId" to "a")))
        z("configure", mapOf("appId" to "app-1", "clientId" to "client-1", "zendeskUrl" to "https://help.example"))

        // Tags without the custom field and form id are rejected. Only the start of the message is
        // compared.
        assertTrue(z("setUpRequestUiConfig", mapOf("tags" to listOf("novel"))).startsWith("error(error, Zendesk setUpRequestUiConfig fatal."))
        z("setUpRequestUiConfig", mapOf("customFieldId" to 11L, "customValue" to "v1", "tags" to listOf("novel"), "ticketFormID" to 22L))
        z("presentPostView", null)
        // For presentPostView, the request configuration sits at index 1 of the extra's list.
        val config = shown(RequestActivity::class.java)[1] as RequestConfiguration
        assertEquals(listOf("novel"), config.tags)
        assertEquals(22L, config.ticketFormId)
        // One custom field, built from customFieldId and customValue: id 11, value v1.
        assertEquals(listOf(11L, "v1"), config.customFields.single().run { listOf(id, value) })
        z("presentListView", null)
        // The list view gets an equal request configuration, so setUpRequestUiConfig's values
        // reach both screens.
        assertEquals(config, shown(RequestListActivity::class.java)[1])
        z("presentHelpCenter", mapOf("sectionIds" to listOf(5L)))
        assertEquals(listOf(5L), (shown(HelpCenterActivity::class.java)[0] as HelpCenterConfiguration).sectionIds)
        z("presentHelpCenter", null)
        // Without sectionIds, the help-center configuration holds null, not an empty list.
        assertNull((shown(HelpCenterActivity::class.java)[0] as HelpCenterConfiguration).sectionIds)
        z("presentRequestView", mapOf("requestId" to "r-7"))
        // For presentRequestView, the request configuration is at index 0 and carries the given
        // id.
        assertEquals("r-7", (shown(RequestActivity::class.java)[0] as RequestConfiguration).requestId)
        assertEquals("error(error, Zendesk presentRequestView fatal. need requestId)", z("presentRequestView", null))

        assertEquals("error(error, Zendesk registerToken fatal. need token)", z("registerToken", null))
        z("registerToken", mapOf("token" to "fcm-token"))
        // The reply is not checked; success is read from the last log line under ZendeskHelper.
        assertEquals("registerToken success", ShadowLog.getLogsForTag("ZendeskHelper").last().msg)

        // The test's handle for creating requests and agent replies, which the two queries then
        // see.
        val requests = Support.INSTANCE.provider()!!.requestProvider()
        assertEquals("success(false)", z("hasRequested", null))
        assertEquals("success(false)", z("hasUpdateMessage", null))
        // A new request counts as requested, but not as an update until an agent replies to it.
        requests.createRequest("help")
        assertEquals("success(true)", z("hasRequested", null))
        assertEquals("success(false)", z("hasUpdateMessage", null))
        requests.agentReply("1")
        assertEquals("success(true)", z("hasUpdateMessage", null))
    }
}
