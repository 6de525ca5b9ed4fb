/*
 * Fetches oEmbed thumbnail data for a media URL; the absolute URL makes Retrofit ignore the
 * client's base URL.
 */
package app.api

import com.elralor.fyb.model.response.ThumbResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface OEmbedService {

    @GET("https://fast.wistia.net/oembed")
    suspend fun getThumbnail(@Query("url") url: String): ThumbResponse
}
