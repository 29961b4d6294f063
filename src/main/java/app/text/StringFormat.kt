package app.text

object StringFormat {
    @JvmStatic
    fun concat(a: String, b: String): String = a + b
}
