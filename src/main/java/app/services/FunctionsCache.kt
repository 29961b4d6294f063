/*
 * Pairs the given factory with its own empty, untyped HashMap.
 */
package app.services

import L3.m_2
import java.util.HashMap

class FunctionsCache(functionsFactory: m_2) {
    val factory: m_2 = functionsFactory
    val instances = HashMap<Any?, Any?>()
}
