package app.repository

import com.elralor.fyb.model.exception.ApiException
import com.elralor.fyb.model.request.LessonRequest
import com.elralor.fyb.model.request.LoginRequest
import com.elralor.fyb.model.request.SignUpRequest
import com.elralor.fyb.model.request.UpdateUserRequest
import com.elralor.fyb.model.response.AccountResponse
import com.elralor.fyb.model.response.BaseResponse
import com.elralor.fyb.model.response.BaseResponsePage
import com.elralor.fyb.model.entity.LibraryInfo
import com.elralor.fyb.model.entity.VideoInfo
import com.elralor.fyb.utils.Result
import com.elralor.fyb.utils.Success
import com.elralor.fyb.utils.Failure
import app.api.ApiService
import app.api.OEmbedService
import app.dialog.tryCatchCoroutine
import database.LibraryInfoDao
import database.VideoInfoDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * Account calls go through accountApi; library and video info come from the local DAOs. Every
 * network call runs on the IO dispatcher.
 */
class ApiRepository(
    private val accountApi: ApiService,
    private val libraryApi: OEmbedService,
    private val libraryDao: LibraryInfoDao,
    private val accountStore: SessionStore,
    private val videoDao: VideoInfoDao
) : AppRepository {

    /**
     * Falls back to an empty string when no account is stored.
     */
    private val currentUserID: String
        get() = accountStore.getAccount()?.customerID ?: ""

    fun clearLibraries() {
        libraryDao.clearLibraries()
    }

    fun observeLibraryInfo(slug: String): Flow<List<LibraryInfo>> =
        libraryDao.observeLibraryInfo(slug)

    fun observeVideoInfo(wistia: String): Flow<List<VideoInfo>> =
        videoDao.observeVideoInfo(wistia)

    suspend fun login(login: String, password: String): Result<AccountResponse> =
        withIoContext { accountApi.validateLogin(LoginRequest(login, password)) }.let { result ->
            if (result is Success) {
                // A delivered response counts as success only when status is exactly "ok";
                // otherwise the server message becomes an ApiException. Transport failures pass
                // through unchanged.
                if (result.value.status == "ok") Success(result.value)
                else Failure(ApiException(result.value.message))
            } else result
        }

    suspend fun updateUser(user: UpdateUserRequest): Result<BaseResponse> =
        withIoContext { accountApi.updateUser(user) }.let { result ->
            if (result is Success) {
                // Same status rule as login.
                if (result.value.status == "ok") Success(result.value)
                else Failure(ApiException(result.value.message))
            } else result
        }

    suspend fun signUp(request: SignUpRequest): Result<AccountResponse> =
        withIoContext { accountApi.createUser(request) }.let { result ->
            if (result is Success) {
                if (result.value.status == "ok") Success(result.value)
                else Failure(ApiException(result.value.message))
            } else result
        }

    /**
     * Sends the same LoginRequest and applies the same status check as login.
     */
    suspend fun signIn(login: String, password: String): Result<AccountResponse> =
        withIoContext { accountApi.validateLogin(LoginRequest(login, password)) }.let { result ->
            if (result is Success) {
                if (result.value.status == "ok") Success(result.value)
                else Failure(ApiException(result.value.message))
            } else result
        }

    /**
     * Unlike the account calls, page responses are returned without a status check.
     */
    suspend fun getPagesRequest(request: LessonRequest): Result<BaseResponsePage> =
        withIoContext { accountApi.getPages(request) }

    /**
     * pageId and customerId fill the LessonRequest in that order.
     */
    suspend fun fetchLibraryPage(pageId: String, customerId: Int): Result<BaseResponsePage> =
        withIoContext { accountApi.getPages(LessonRequest(pageId, customerId)) }

    // Runs the call on the IO dispatcher and wraps its outcome in a Result.
    private suspend fun <T> withIoContext(block: suspend CoroutineScope.() -> T): Result<T> =
        withContext(Dispatchers.IO) {
            tryCatchCoroutine(block)
        }

}
