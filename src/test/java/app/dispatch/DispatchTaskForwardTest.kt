/*
 * Uses a table to check that every forward-only kind of DispatchTask calls one SDK method and maps
 * its four slots onto that method's parameters. For each row the test finds the method by name and
 * arity and builds arguments: a distinct string for each String parameter, a mock otherwise. It
 * places the arguments into slots as the row's digit string directs and runs the task. Finally it
 * verifies the call, either on an instance mock of the class or through a scoped static mock.
 */
package app.dispatch

import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockStatic
import org.mockito.Mockito.verify

// Every forward-only kind reaches its SDK method with the slots in the callee's order.
class DispatchTaskForwardTest {
    // kind, class, method, slot of each parameter (0 target, 1-3 first-third); "r": instance call on target.
    private val table = """
        4 com.five_corp.ad.internal.t_2 a r123
        5 com.five_corp.ad.internal.ad.j_2 a r123
        6 com.five_corp.ad.internal.adselector.a_2 a r123
        13 com.applovin.impl.a1 b 0123
        14 com.applovin.impl.h2_2 e 0231
        15 com.applovin.impl.i_2 a 0123
        16 com.applovin.impl.l2_2 r 0123
        17 com.applovin.impl.mediation.ads.MaxFullscreenAdImpl g 0123
        18 com.applovin.impl.mediation.ads.MaxFullscreenAdImpl d 0123
        19 com.applovin.impl.privacy.cmp.a_2 g 2301
        20 com.applovin.impl.sdk.EventServiceImpl b 0123
        21 com.applovin.impl.sdk.c_2 b 0123
        22 com.applovin.impl.sdk.utils.ImageViewUtils e 0123
        23 com.applovin.impl.z1_2 a 0123
        24 com.ironsource.bt h 0123
        25 com.vungle.ads.internal.VungleInitializer a 0123
        26 com.vungle.ads.internal.load.BaseAdLoader${'$'}assetDownloadListener${'$'}1 a 0123
        27 com.vungle.ads.internal.load.MraidJsLoader${'$'}downloadJs${'$'}1${'$'}2 b 0123
        28 com.vungle.ads.internal.load.MraidJsLoader${'$'}downloadJs${'$'}1${'$'}2 a 0123
    """.trimIndent().lines()

    @Test
    fun forwardKindsReachTheirMethods() {
        for (row in table) {
            val (kind, name, method, order) = row.split(" ")
            val cls = Class.forName(name)
            // Digit i names the slot that holds parameter i. For example, 0231 for kind 14 means
            // the parameters come from target, second, third and first.
            val slotOrder = order.removePrefix("r")
            // single fails the row if no method, or more than one, matches both the name and the
            // parameter count.
            val m = cls.declaredMethods.single { it.name == method && it.parameterCount == slotOrder.length }
            val args = m.parameterTypes.mapIndexed { i, p -> if (p == String::class.java) "s$i" else mock(p) as Any }.toTypedArray()
            val slots = arrayOfNulls<Any>(4)
            slotOrder.forEachIndexed { i, c -> slots[c - '0'] = args[i] }
            val task = { DispatchTask(slots[0], slots[1], slots[2], slots[3], kind.toInt()).run() }
            if (order.startsWith("r")) {
                // For instance calls, the target slot holds a mock of the class. The digits after
                // "r" cover only the remaining parameters, from slots 1 to 3.
                slots[0] = mock(cls)
                task()
                m.invoke(verify(slots[0]), *args)
            } else {
                // The static mock is scoped by use, so each row's class is restored before the
                // next row is processed.
                mockStatic(cls).use { st -> task(); st.verify { m.invoke(null, *args) } }
            }
        }
    }
}
