/*
 * Declares the app's backend calls as Retrofit suspend functions, each returning its decoded
 * response. Purchase updates, user deletion, login validation and user creation each have their
 * own path. Account, video, page, index, bookmark and password calls all POST to the same user
 * path, so only the request body and the response type Retrofit decodes into tell them apart.
 * Retrofit rejects a null path value, so the nullable customerID parameters still need a value at
 * call time.
 */
package app.api

import com.elralor.fyb.model.entity.Page
import com.elralor.fyb.model.entity.Video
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
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiService {
    @POST("api/v2/purchase/{customerID}")
    suspend fun updatePurchase(@Path("customerID") customerID: String, @Body updateUserRequest: UpdateUserRequest): BaseResponse<Any>

    /**
     * Deletion sends no body; the customer ID in the path alone picks the user.
     */
    @DELETE("api/v2/user/delete/{customerID}")
    suspend fun deleteUser(@Path("customerID") customerID: String): BaseResponse<Any>

    @POST("api/v2/user/validate/")
    suspend fun validateLogin(@Body loginRequest: LoginRequest): AccountResponse

    @POST("api/v2/user/create")
    suspend fun createUser(@Body signUpRequest: SignUpRequest): AccountResponse

    /**
     * Shares its URL with the five methods below, so the request body must carry whatever tells
     * these operations apart.
     */
    @POST("api/v2/user/{customerID}")
    suspend fun getAccount(@Body userRequest: UserRequest, @Path("customerID") customerID: String?): AccountResponse

    @POST("api/v2/user/{customerID}")
    suspend fun getVideos(@Body lessonRequest: LessonRequest, @Path("customerID") customerID: String?): BaseResponsePage<List<Video>>

    @POST("api/v2/user/{customerID}")
    suspend fun getPages(@Body lessonRequest: LessonRequest, @Path("customerID") customerID: String?): BaseResponsePage<List<Page>>

    @POST("api/v2/user/{customerID}")
    suspend fun postIndex(@Path("customerID") customerID: String?, @Body indexRequest: IndexRequest): BaseResponse<Any>

    @POST("api/v2/user/{customerID}")
    suspend fun updateBookmarks(
        @Path("customerID") customerID: String?,
        @Body bookmarksRequest: BookmarksRequest
    ): BaseResponse<Any>

    /**
     * Unlike the other shared-path updates, this one decodes the reply as an AccountResponse
     * rather than a BaseResponse.
     */
    @POST("api/v2/user/{customerID}")
    suspend fun updatePassword(
        @Body updatePasswordRequest: UpdatePasswordRequest,
        @Path("customerID") customerID: String?
    ): AccountResponse
}
