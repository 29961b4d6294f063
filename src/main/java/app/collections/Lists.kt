package app.collections

object Lists {
    @JvmStatic
    fun <T> of(item: T): List<T> = listOf(item)
}
