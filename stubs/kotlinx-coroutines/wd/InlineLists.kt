package wd

/** Stand-in for kotlinx.coroutines' internal InlineList: null for none, the element itself for one, an ArrayList for more. */
object InlineLists {
    @Suppress("UNCHECKED_CAST")
    fun plus(list: Any?, element: Any?): Any? = when (list) {
        null -> element
        is ArrayList<*> -> (list as ArrayList<Any?>).apply { add(element) }
        else -> arrayListOf(list, element)
    }
}
