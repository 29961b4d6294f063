/*
 * Supplies a value when get is called; kind decides whether the stored instance is returned
 * directly or something is derived from a nested InstanceProvider.
 */
package app.services

import L3.m_2

class InstanceProvider(
    val instance: Any?,
    val kind: Int
) : M3.b_2<Any?> {
    override fun get(): Any? {
        when (kind) {
            // Kinds 0 and 1 require instance to be another InstanceProvider and read its instance
            // field directly, not through its get; kind 0 returns that object's g, and kind 1
            // builds a new FunctionsCache on every call.
            0 -> {
                val options = (instance as InstanceProvider).instance as H2.m_2?
                return options!!.g
            }

            1 -> {
                val factory = (instance as InstanceProvider).instance as m_2?
                return FunctionsCache(factory!!)
            }

            else -> {
                return instance
            }
        }
    }

    companion object {
        /** Wraps a non-null instance in a provider that always returns it. */
        @JvmStatic
        fun of(instance: Any?): InstanceProvider {
            // of always uses kind 2, so get returns this exact instance.
            if (instance == null) {
                throw NullPointerException("instance cannot be null")
            }
            return InstanceProvider(instance, 2)
        }
    }
}
