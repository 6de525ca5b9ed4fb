package app.net

import java.io.File

/**
 * OkHttp's disk cache in the given directory, of a fixed size.
 */
class Cache(directory: File) {
    val cache = okhttp3.Cache(directory, MAX_SIZE)

    companion object {
        const val MAX_SIZE = 10L * 1024 * 1024
    }
}
