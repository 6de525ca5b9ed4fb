package app.model2

import util.toIntOrZero

/**
 * Reads a nullable index or argument, with null counting as 0.
 */
object IndexDefaults {
    fun indexOrZero(index: Int?) = index.toIntOrZero()

    fun orZero(value: Int?) = value.toIntOrZero()
}
