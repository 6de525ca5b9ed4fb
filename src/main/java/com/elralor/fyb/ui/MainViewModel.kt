/*
 * Keeps the home screen's state for the account, its libraries and the reader. refresh fetches the
 * account through AppRepository and hands it to applyAccount, which fans the result out into
 * LiveData, PageDataSource events and the bookmark and index maps. selectLibrary and
 * selectCurrentLibrary read librariesById, which loaders fill and a non-forced refresh empties.
 * Subscription state and account type come from the account held in SessionStore. Several
 * properties are aliases that return the same store, map, flow or offer source under another name,
 * so a change through one shows through all of them.
 */
package com.elralor.fyb.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elralor.fyb.model.entity.Instructor
import com.elralor.fyb.model.entity.Library
import com.elralor.fyb.model.entity.LibraryInfo
import com.elralor.fyb.model.entity.Notice
import com.elralor.fyb.model.entity.Offer
import com.elralor.fyb.model.entity.Page
import com.elralor.fyb.model.entity.Preview
import com.elralor.fyb.model.entity.RuleTheNetInfo
import com.elralor.fyb.model.response.AccountResponse
import com.google.gson.Gson
import app.dialog.BaseViewModel
import livedata.PageDataSource
import extensions.isTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.repository.AppRepository
import app.repository.RuleTheNetInfoListType
import app.repository.SessionStore
import util.toIntOrZero
import app.ui.viewmodel.refreshPageAndLibrary

class MainViewModel(val appRepository: AppRepository, val sharedPrefsRepository: SessionStore): BaseViewModel() {

    /** The session store, under the name the home screen's observer reads. */
    @JvmField
    val repository: SessionStore = sharedPrefsRepository

    /** The same store, under the name the poster page saves the library through. */
    val libraryStore: SessionStore get() = sharedPrefsRepository
    /**
     * Has no initializer, so the init block must assign it from the session store.
     */
    var currentLibrary: Library?
    var currentPage: Page? = null
    @JvmField
    var libraryInfo: LibraryInfo? = null

    var items: ArrayList<Any> = ArrayList()

    @JvmField
    val libraryLiveData: MutableLiveData<List<Library>> = MutableLiveData()
    val instructorLiveData: MutableLiveData<List<Instructor>> = MutableLiveData()

    val stateLiveData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Built with no replay or buffer: emit suspends until every current collector has taken the
     * value, and a value emitted with no collector is not kept.
     */
    val errorFlow: MutableSharedFlow<Any?> = MutableSharedFlow()
    val progressFlow: MutableSharedFlow<Any?> = MutableSharedFlow()
    val offersFlow: MutableSharedFlow<Any?> = MutableSharedFlow()
    val purchaseFlow: MutableSharedFlow<Any?> = MutableSharedFlow()
    val restoreFlow: MutableSharedFlow<Any?> = MutableSharedFlow()
    /** The same flow, under the name the library list emits to. */
    val librarySelectedEvent get() = restoreFlow

    private val librariesById: HashMap<String, Library> = HashMap()
    /** The libraries whose pages are loaded, under the name the loaders fill; selectLibrary reads them as librariesById. */
    val librariesCache: HashMap<String, Library> get() = librariesById
    /**
     * Set by selectLibrary and selectCurrentLibrary with the library found in librariesById.
     */
    val selectedLibrary: PageDataSource<Library?> = PageDataSource<Library?>()

    var indexMap = HashMap<String, Int>()
    /** The saved pager positions, under the name the library viewer reads. */
    val pagePositions: HashMap<String, Int> get() = indexMap
    var bookmarkMap: HashMap<String, List<Int>> = HashMap()
    val purchasedMap = HashMap<String,Any>()
    val pageEvents = PageDataSource<List<Page>>()
    val noticeEvents = PageDataSource<Notice?>()
    val resumeEvents = PageDataSource<Preview?>()
    val bookmarkEvents = PageDataSource<List<Int>>()
    val offerLiveData = PageDataSource<Offer?>()
    /** The same offer, under the name the home screen's offer banner reads. */
    @JvmField
    val offer: PageDataSource<Offer?> = offerLiveData

    /**
     * A forced refresh returns early while this is true. refresh(false) clears it before the
     * check, so a non-forced refresh always goes ahead.
     */
    var isRefreshing: Boolean = false
    var refreshJob: Job? = null
    var purchasedList: List<Any?>? = null
    var isLoading: Boolean = false
    var noticeShown: Boolean = false

    /**
     * Assigned once in init from the JSON saved under "saveRuleTheNetInfo".
     */
    val netInfo: List<Any?>

    /** The saved "rtn" entries, and the session store under the name the player reads the library through. */
    val ruleTheNetInfos: List<RuleTheNetInfo> get() = netInfo.filterIsInstance<RuleTheNetInfo>()
    val libraryRepository: SessionStore get() = sharedPrefsRepository

    /**
     * Trace: refresh(true) while a refresh is running returns at the check. refresh(false) resets
     * the flag, empties librariesById and requests the account, whose result goes to applyAccount.
     */
    fun refresh(b: Boolean = false) {
        if (b.not()) {
            isRefreshing = false
        }

        if (isRefreshing) {
            return
        }

        isRefreshing = true

        if (b.not()) {
            // Emptying the loaded libraries makes selectLibrary return false until the loaders
            // fill librariesCache again.
            librariesById.clear()
            librariesCache.clear()
        }

        launchRequest(b, { applyAccount(it) }, block = { appRepository.getAccount() })
    }

    /**
     * Runs after the property initializers above it, and before the properties declared below it.
     */
    init {
        currentLibrary = sharedPrefsRepository.getCurrentLibrary()
        val text = sharedPrefsRepository.prefs.get("saveRuleTheNetInfo", String::class.java)
        // Stored text that is empty or fails to parse leaves netInfo as an empty list.
        // RuleTheNetInfoListType supplies the generic list type that Gson needs.
        netInfo = if (text.isEmpty()) ArrayList()
        else { try { Gson().fromJson<List<Any?>>(text, RuleTheNetInfoListType().type) } catch (exc: Exception) { ArrayList() } }
    }

    /**
     * The JvmName keeps the getter's JVM signature apart from the isSubscribed() function declared
     * below, which would otherwise clash with it.
     */
    @get:JvmName("subscribed")
    val isSubscribed: Boolean get() = sharedPrefsRepository.account?.active.isTrue

    fun isSubscribed() = isSubscribed

    fun isFullVersion() = isSubscribed

    /**
     * Looks up pageNo as a string key, so page 3 reads bookmarkMap["3"]. A page with no entry
     * gives null.
     */
    fun getBookmarkPages(pageNo: Int?): List<Int>? {
        return if (bookmarkMap.containsKey(pageNo.toString())) bookmarkMap[pageNo.toString()]
        else null
    }

    /**
     * Returns up to five pages after pageNo. With 10 pages, pageNo 2 gives subList(3, 8), and
     * pageNo 6 caps max from 12 to 10, giving subList(7, 10). pageNo 9 or 10 returns null, and a
     * library without pages returns null through the safe call.
     */
    fun getNextPages(pageNo: Int, library: Library? = null): List<Page>? {
        val library = library ?: currentLibrary
        library ?: return null
        val size = library.pages?.size
        if (pageNo == size) return null

        val last = (size).toIntOrZero()
        var max = pageNo+6

        if (pageNo+1 == last) { return null }
        if (max > last) { max = last }
        return library.pages?.subList(pageNo+1, max)
    }

    fun applyAccount(account: AccountResponse?) {
        if (account == null) { return }

        // The notice is emitted at most once per view model: noticeShown is set inside the
        // launched coroutine, just before the event is posted.
        if (!noticeShown) {
            account.notice?.let { notice ->
                viewModelScope.launch {
                    noticeShown = true
                    noticeEvents.setValue(notice)
                }
            }
        }

        // Bookmarks and indices are replaced wholesale only when the account carries them; a
        // missing field keeps the previous entries.
        account.bookmarks?.let { bookmarks ->
            bookmarkMap.clear()
            bookmarkMap.putAll(bookmarks)
        }

        account.indices?.let { indices ->
            indexMap.clear()
            indexMap.putAll(indices)
        }

        // A null or empty library or instructor list leaves the current LiveData value in place.
        if (!account.library.isNullOrEmpty()) {
            libraryLiveData.value = account.library!!
        }
        if (!account.instructors.isNullOrEmpty()) {
            this.instructorLiveData.value = account.instructors
        }
        // An offer is posted only when hasOffer is true and the offer is present; otherwise
        // getOfferOrDefault keeps the last one posted.
        if (account.hasOffer) {
            account.offer?.let { offer ->
                offerLiveData.value = offer
            }
        }
    }

    fun isMasterOrContact(): Boolean {
        val accountType = sharedPrefsRepository.account?.accountType
        // An exact, case-sensitive match against these two strings; a missing account or type
        // gives false.
        return accountType == "master" || accountType == "contact"
    }

    /**
     * Returns true only for a loaded library whose slug is not "new-plays". That library then
     * becomes both the selected value and currentLibrary. A null slug is never found.
     */
    fun selectLibrary(slug: String?): Boolean {
        if (!librariesById.containsKey(slug)) {
            return false
        }

        if (slug == "new-plays")
            return false

        val library = librariesById[slug]
        this.selectedLibrary.setValue(library)

        currentLibrary = library
        return true
    }

    /**
     * Republishes currentLibrary's loaded entry without reassigning currentLibrary. A null
     * currentLibrary is looked up as "".
     */
    fun selectCurrentLibrary(): Boolean {
        if (!librariesById.containsKey(currentLibrary?.slug ?: "")) {
            return false
        }

        if (currentLibrary?.slug == "new-plays") {
            return false
        }

        this.selectedLibrary.setValue(librariesById[currentLibrary?.slug ?: ""])
        return true
    }

    /**
     * Subscribers can open every library. Anyone else can open only a library flagged isUnlocked,
     * and a null library counts as closed.
     */
    fun isLibraryAccessible(library: Library?): Boolean {
        return isSubscribed ||
                library?.isUnlocked.isTrue
    }

    /**
     * A fallback offer with fixed texts and offerId 9999, built anew on each call.
     */
    fun createDefaultOffer(): Offer = Offer(
        offerTitle = "Want to unlock everything?",
        mainTitle = "annual_only",
        monthName = "Start your 7-day free trial",
        savePrice = "l453d8cd5o",
        offerId = 9999,
        offerCaption = "When you start your 7-day free trial you'll get instant access to the entire Acme Tennis library. If you like what you see and stick around after the trial, then it's just $99.99/year. No commitment. Cancel anytime.",
        mainDescription = "Free for 7 days, renews yearly at $99.99."
    )

    /**
     * Gives the last offer posted by applyAccount, or a new default offer when none has been
     * posted.
     */
    fun getOfferOrDefault(): Offer {
        val offer = offerLiveData.value
        return offer ?: createDefaultOffer()
    }

    /**
     * Only for an accessible currentLibrary: the previous fetch is cancelled so that only the
     * latest one writes libraryInfo, which is assigned on the IO dispatcher. Otherwise libraryInfo
     * keeps its old value.
     */
    fun startRefreshJob() {
        if (isLibraryAccessible(currentLibrary)) {
            refreshJob?.cancel()
            refreshJob = viewModelScope.launch(context = Dispatchers.IO) {
                libraryInfo = appRepository.getLibraryInfo(currentLibrary?.slug)
            }
        }
    }

    /**
     * Keeps the reader's index of the current library in indexMap and posts it to the backend.
     */
    fun saveIndex() {
        androidx.lifecycle.CodedFunction(this, 6).invoke()
        viewModelScope.launch { refreshPageAndLibrary() }
    }

    /** Lessons by library slug, as the backend gave them. */
    val lessonsCache = HashMap<String, List<Page>>()
    val lessonsEvents = PageDataSource<List<Page>>()

    /** The reader opened a locked book at a page; nextPages are the pages after it. */
    var isLockBook = false
    var nextPages: ArrayList<Page>? = null
}

/** The purchased pages, under the name that the program page calls. */
fun MainViewModel.getPurchasedList() = purchasedList
