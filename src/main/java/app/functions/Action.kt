package app.functions

fun interface Action {
    fun invoke(): Any?
}
