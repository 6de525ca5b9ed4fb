/*
 * Connects the app to its account backend, an oEmbed thumbnail service, the local library and
 * video DAOs, and RevenueCat offerings. Most network calls go through withIoContext and come back
 * as a Result. The account calls then turn a response whose status is not "ok" into a Failure
 * carrying the server's message. Every per-user request is addressed with currentUserID, which is
 * read from the session store at call time. getOffering differs from the rest: it waits on
 * RevenueCat's callback and throws on error instead of returning a Failure.
 */
package app.repository

import com.elralor.fyb.model.exception.ApiException
import com.elralor.fyb.model.request.BookmarksRequest
import com.elralor.fyb.model.request.IndexRequest
import com.elralor.fyb.model.request.LessonRequest
import com.elralor.fyb.model.request.LoginRequest
import com.elralor.fyb.model.request.SignUpRequest
import com.elralor.fyb.model.request.UpdatePasswordRequest
import com.elralor.fyb.model.request.UpdateUserRequest
import com.elralor.fyb.model.request.UserRequest
import com.elralor.fyb.model.response.AccountResponse
import com.elralor.fyb.model.response.BaseResponse
import com.elralor.fyb.model.response.BaseResponsePage
import com.elralor.fyb.model.response.ThumbResponse
import com.elralor.fyb.model.entity.LibraryInfo
import com.elralor.fyb.model.entity.Page
import com.elralor.fyb.model.entity.Video
import com.elralor.fyb.model.entity.VideoInfo
import com.elralor.fyb.utils.Result
import com.elralor.fyb.utils.Success
import com.elralor.fyb.utils.Failure
import app.api.ApiService
import app.api.OEmbedService
import app.dialog.tryCatchCoroutine
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferings
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import database.LibraryInfoDao
import database.VideoInfoDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * accountApi and videoDao are public, so other code can call them directly; the oEmbed service,
 * the library DAO and the session store are reachable only through this class.
 */
class ApiRepository(
    val accountApi: ApiService,
    private val libraryApi: OEmbedService,
    private val libraryDao: LibraryInfoDao,
    private val accountStore: SessionStore,
    val videoDao: VideoInfoDao
) : AppRepository {

    /**
     * Re-read on every access, never cached, so it reflects whichever account the store holds when
     * a request is built; with no stored account it yields an empty string.
     */
    val currentUserID: String
        get() = accountStore.getAccount()?.customerID ?: ""

    /**
     * Empties the library info only; video info in videoDao is left as it is.
     */
    override fun clearLibraries() {
        libraryDao.clearLibraries()
    }

    /**
     * Emits a list of rows for the slug on each change; callers treat its first element as the
     * library's record.
     */
    fun observeLibraryInfo(slug: String): Flow<List<LibraryInfo>> =
        libraryDao.observeLibraryInfo(slug)

    fun observeVideoInfo(wistia: String): Flow<List<VideoInfo>> =
        videoDao.observeVideoInfo(wistia)

    /**
     * A failed call passes through unchanged. A response that arrived with a status other than
     * "ok" becomes a Failure: status "error" with message "Wrong password" gives
     * Failure(ApiException("Wrong password")).
     */
    override suspend fun login(login: String, password: String): Result<AccountResponse> =
        withIoContext { accountApi.validateLogin(LoginRequest(login, password)) }.let { result ->
            if (result is Success) {
                if (result.value.status == "ok") Success(result.value)
                else Failure(ApiException(result.value.message))
            } else result
        }

    /**
     * user must be non-null. The update is posted under currentUserID and gets the same status
     * check as login.
     */
    override suspend fun updateUser(user: UpdateUserRequest?): Result<BaseResponse<Any>> =
        withIoContext { accountApi.updatePurchase(currentUserID, user!!) }.let { result ->
            if (result is Success) {
                if (result.value.status == "ok") Success(result.value)
                else Failure(ApiException(result.value.message))
            } else result
        }

    /**
     * Creates the account; the new AccountResponse is returned only when its status is "ok".
     */
    override suspend fun signUp(request: SignUpRequest): Result<AccountResponse> =
        withIoContext { accountApi.createUser(request) }.let { result ->
            if (result is Success) {
                if (result.value.status == "ok") Success(result.value)
                else Failure(ApiException(result.value.message))
            } else result
        }

    /**
     * Sends the same request and applies the same status check as login.
     */
    suspend fun signIn(login: String, password: String): Result<AccountResponse> =
        withIoContext { accountApi.validateLogin(LoginRequest(login, password)) }.let { result ->
            if (result is Success) {
                if (result.value.status == "ok") Success(result.value)
                else Failure(ApiException(result.value.message))
            } else result
        }

    /**
     * There is no status check here: the page response is returned just as withIoContext produced
     * it.
     */
    override suspend fun getPagesRequest(request: LessonRequest): Result<BaseResponsePage<List<Page>>> =
        withIoContext { accountApi.getPages(request, currentUserID) }

    /**
     * Sends a library's bookmarks: pageId is the bookmark list as text, customerId the library's
     * wpID.
     */
    override suspend fun fetchLibraryPage(pageId: String, customerId: Int): Result<BaseResponse<Any>> =
        withIoContext { accountApi.updateBookmarks(currentUserID, BookmarksRequest(customerId, pageId)) }

    /**
     * UserRequest() is sent with no arguments; the user is identified by currentUserID, and
     * accountCall turns a status other than "ok" into a Failure.
     */
    override suspend fun getAccount(): Result<AccountResponse> =
        accountCall { accountApi.getAccount(UserRequest(), currentUserID) }

    /**
     * Sets the account's password: the current one (empty when it has none yet) and the new one.
     * The e-mail and the type name the screen that asks.
     */
    override suspend fun signUp(email: String, password: String?, newPassword: String?, type: String?): Result<AccountResponse> =
        accountCall { accountApi.updatePassword(UpdatePasswordRequest(password, newPassword), currentUserID) }

    /**
     * As in getPagesRequest, the response is not checked for status.
     */
    override suspend fun getVideos(request: LessonRequest): Result<BaseResponsePage<List<Video>>> =
        withIoContext { accountApi.getVideos(request, currentUserID) }

    /**
     * Posts index together with the library's wpID for the current user; the result is not checked
     * for status.
     */
    override suspend fun postIndex(index: Int, wpID: Int): Result<BaseResponse<Any>> =
        withIoContext { accountApi.postIndex(currentUserID, IndexRequest(index, wpID)) }

    /**
     * Deletes the account behind currentUserID; its status is not checked, and no local data is
     * cleared here.
     */
    override suspend fun deleteUser(): Result<BaseResponse<Any>> =
        withIoContext { accountApi.deleteUser(currentUserID) }

    /**
     * The oEmbed thumbnail of a video URL.
     */
    override suspend fun validateCoupon(url: String?): Result<ThumbResponse> =
        withIoContext { libraryApi.getThumbnail(url!!) }

    /**
     * Takes only the first emission of the flow, so it returns a snapshot and does not wait for
     * updates. A null slug is looked up as an empty slug, and no matching row gives null.
     */
    override suspend fun getLibraryInfo(slug: String?): LibraryInfo? =
        observeLibraryInfo(slug ?: "").first().firstOrNull()

    // The backend holds no offerings: they are RevenueCat's. This is the one that sells productId, or null.
    suspend fun getOffering(productId: String): Offering? = suspendCoroutine { continuation ->
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            // Searches every offering and returns the first whose packages include the product; if
            // several offerings sell it, the first in offerings.all wins.
            override fun onReceived(offerings: Offerings) = continuation.resume(
                offerings.all.values.firstOrNull { offering -> offering.availablePackages.any { it.product.sku == productId } })

            // The continuation resumes with an exception, so the caller of getOffering gets a
            // thrown ApiException, not a Failure.
            override fun onError(error: PurchasesError) = continuation.resumeWithException(ApiException(error.message))
        })
    }

    // Runs the call on the IO dispatcher and wraps its outcome in a Result.
    suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T): Result<T> =
        withContext(Dispatchers.IO) {
            tryCatchCoroutine(block)
        }

    /**
     * Shared by getAccount and the password change. A Success whose status is not "ok" becomes a
     * Failure with the server's message; a Failure passes through.
     */
    private suspend fun accountCall(block: suspend CoroutineScope.() -> AccountResponse): Result<AccountResponse> =
        withIoContext(block).let { result ->
            if (result is Success && result.value.status != "ok") Failure(ApiException(result.value.message))
            else result
        }

}
