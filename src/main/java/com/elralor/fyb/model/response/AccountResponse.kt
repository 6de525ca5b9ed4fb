/*
 * Holds the account payload that Gson reads from the backend's JSON, with each property bound to
 * its JSON key by @SerializedName. The key freeSlug is read into freeBook and popUp into popup.
 * MainViewModel.applyAccount copies the notice, bookmarks, indices, library, instructors and offer
 * out of it, and the home screen reads the stored copy for customerID, type and popup. The mark
 * methods change flags on the instance itself, since its properties are vars.
 */
package com.elralor.fyb.model.response

import com.elralor.fyb.model.entity.Instructor
import com.elralor.fyb.model.entity.Library
import com.elralor.fyb.model.entity.Notice
import com.elralor.fyb.model.entity.Offer
import com.elralor.fyb.model.entity.Popup
import com.google.gson.annotations.SerializedName

data class AccountResponse(
    @SerializedName("status") var status: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("freeSlug") var freeBook: String?,
    @SerializedName("active") var active: Boolean? = null,
    @SerializedName("customerID") var customerID: String? = null,
    @SerializedName("type") var type: Int? = null,
    @SerializedName("hasResetPassword") var hasResetPassword: Boolean? = null,
    @SerializedName("accountType") var accountType: String? = null,
    @SerializedName("purchasedBooks") var purchasedBooks: List<String>? = null,
    @SerializedName("saleVideo") var saleVideo: String,
    @SerializedName("hasOffer") var hasOffer: Boolean = false,
    @SerializedName("hasPurchases") var hasPurchases: Boolean = false,
    @SerializedName("offer") var offer: Offer? = null,
    @SerializedName("library") var library: List<Library>? = null,
    @SerializedName("instructors") var instructors: List<Instructor>? = null,
    @SerializedName("indices") var indices: HashMap<String, Int>? = null,
    @SerializedName("bookmarks") var bookmarks: HashMap<String, List<Int>>? = null,
    @SerializedName("notice") var notice: Notice? = null,
    @SerializedName("popUp") var popup: Popup? = null
){

    fun markActive() { active = true }
    fun markResetPassword() { hasResetPassword = true }
    /**
     * Sets the same flag as markResetPassword, so passwordChanged reports true after either call.
     */
    fun markPasswordUpdated() = markResetPassword()

    /** The splash screen's name for hasResetPassword. */
    val passwordChanged: Boolean? get() = hasResetPassword
}
