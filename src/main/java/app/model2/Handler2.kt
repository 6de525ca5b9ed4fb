package app.model2

/**
 * Reads a nullable index or argument, with null counting as 0.
 */
object Handler2 {
    fun indexOrZero(index: Int?) = index ?: 0

    fun orZero(value: Int?) = value ?: 0
}
