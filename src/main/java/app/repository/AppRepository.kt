/*
 * Declares the calls the view models await: account sign-in, sign-up and update, lesson pages and
 * videos, bookmark index posts, library pages and coupon checks. Every member but clearLibraries
 * suspends, so it must be called from a coroutine. All but the last two return an Outcome around a
 * typed response, so a caller inspects the Outcome for the result.
 */
package app.repository

import com.elralor.fyb.model.entity.LibraryInfo
import com.elralor.fyb.model.entity.Page
import com.elralor.fyb.model.entity.Video
import com.elralor.fyb.model.request.LessonRequest
import com.elralor.fyb.model.request.SignUpRequest
import com.elralor.fyb.model.request.UpdateUserRequest
import com.elralor.fyb.model.response.AccountResponse
import com.elralor.fyb.model.response.BaseResponse
import com.elralor.fyb.model.response.BaseResponsePage
import com.elralor.fyb.model.response.ThumbResponse
import com.elralor.fyb.utils.Outcome

/**
 * The account, catalog and progress calls the view models make, on the server and the local
 * database.
 */
interface AppRepository {
    suspend fun login(login: String, password: String): Outcome<AccountResponse>
    suspend fun signUp(request: SignUpRequest): Outcome<AccountResponse>
    /**
     * Overload taking loose fields instead of a prepared SignUpRequest; the password, new password
     * and type may each be null.
     */
    suspend fun signUp(email: String, password: String?, newPassword: String?, type: String?): Outcome<AccountResponse>
    suspend fun getAccount(): Outcome<AccountResponse>
    suspend fun getPagesRequest(request: LessonRequest): Outcome<BaseResponsePage<List<Page>>>
    suspend fun getVideos(request: LessonRequest): Outcome<BaseResponsePage<List<Video>>>
    suspend fun postIndex(index: Int, wpID: Int): Outcome<BaseResponse<Any>>
    suspend fun fetchLibraryPage(pageId: String, customerId: Int): Outcome<BaseResponse<Any>>
    suspend fun updateUser(user: UpdateUserRequest?): Outcome<BaseResponse<Any>>
    suspend fun deleteUser(): Outcome<BaseResponse<Any>>
    suspend fun validateCoupon(url: String?): Outcome<ThumbResponse>
    /**
     * Unlike the Outcome-returning calls, this returns the LibraryInfo itself as a nullable value
     * and accepts a null slug.
     */
    suspend fun getLibraryInfo(slug: String?): LibraryInfo?
    fun clearLibraries()
}
