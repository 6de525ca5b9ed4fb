package app.api

/**
 * The oEmbed service as the app's graph builds it through Retrofit and hands it to the repository.
 */
interface NewPlaysApiService : OEmbedService
