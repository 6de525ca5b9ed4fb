package app.threadcontext

/** Stand-in for kotlinx.coroutines' internal Symbol: a marker value that prints as its name. */
class Symbol(val symbol: String) {
    override fun toString() = "<$symbol>"
}
