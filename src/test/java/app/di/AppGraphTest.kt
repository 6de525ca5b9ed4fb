/*
 * Runs the app's dependency graph under Robolectric against a LocalBackend class rule. Singletons
 * are reached through the provider fields of the application's generated SingletonComponentImpl.
 * The repository tests chain real calls: sign-up, then storing the returned account in the
 * SessionStore, then later calls made with that account stored. The view-model tests build a
 * ViewModelProvider from an activity's Hilt component and drive the main looper until LiveData
 * fills. After each test the database singleton is closed and cleared.
 */
package app.di

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.library.ui.Registry
import app.repository.ApiRepository
import app.repository.AppRepository
import app.repository.SessionStore
import backend.LocalBackend
import com.elralor.fyb.app.App
import com.elralor.fyb.data.local.db.AppDatabase
import com.elralor.fyb.model.entity.Library
import com.elralor.fyb.model.entity.LibraryInfo
import com.elralor.fyb.model.response.AccountResponse
import com.google.gson.Gson
import com.elralor.fyb.model.exception.ApiException
import com.elralor.fyb.model.request.SignUpRequest
import com.elralor.fyb.ui.MainViewModel
import com.elralor.fyb.ui.signUp.SignUpViewModel
import com.elralor.fyb.utils.Failure
import com.elralor.fyb.utils.Outcome
import com.elralor.fyb.utils.Success
import com.revenuecat.purchases.Purchases
import dagger.hilt.android.internal.managers.ActivityComponentManager
import database.LibraryInfoDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The data jobs through the graph that App builds, against the backend stand-in on localhost.
 */
@RunWith(RobolectricTestRunner::class)
class AppGraphTest {
    /**
     * These are getters, so each access asks the running application's component again. The casts
     * to implementation types expose the provider fields and the concrete repository and store
     * classes.
     */
    private val component get() = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonComponentImpl
    private val repository get() = component.repositoryProvider.get() as AppRepository
    private val sessionStore get() = component.sharedPrefsRepositoryProvider.get() as SessionStore

    @After
    fun closeDatabase() {
        // Clearing INSTANCE after closing means the next test opens a new database instead of
        // reaching the closed one.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun appStartReadsTheLibrariesAndConfiguresPurchases() {
        // Robolectric creates the application before each test, so App's start work has already
        // filled the Registry with the three libraries in this order.
        assertEquals(listOf("serve", "volley", "court"), Registry.entries.map { (it as Library).slug })
        assertEquals("REVENUECAT_API_KEY", Purchases.sharedInstance.configuration.apiKey)
    }

    @Test
    fun signUpThenSetPasswordThenLoginThenAccount() = runBlocking {
        // The first sign-up takes only an e-mail, and its account is stored before the
        // four-argument signUp sets the password. Login with that password must then return the
        // same customerID and the same three libraries.
        val created = repository.signUp(SignUpRequest("ann@example.com")).value()
        sessionStore.setAccount(created)
        repository.signUp("ann@example.com", "", "secret12", "Login").value()
        val account = repository.login("ann@example.com", "secret12").value()
        assertEquals(created.customerID, account.customerID)
        assertEquals(true, account.hasResetPassword)
        assertEquals(listOf("serve", "volley", "court"), account.library!!.map { it.slug })
        assertEquals(account.customerID, repository.getAccount().value().customerID)
    }

    @Test
    fun loginThatIsNotOkFailsWithTheServersMessage() = runBlocking {
        val result = repository.login("nobody@example.com", "wrong")
        // A rejected login comes back as a Failure, not a thrown exception; its error is an
        // ApiException carrying the server's text.
        assertEquals("The e-mail or the password is wrong.", ((result as Failure).error as ApiException).message)
    }

    @Test
    fun progressSentToTheServerComesBackWithTheAccount() = runBlocking {
        sessionStore.setAccount(repository.signUp(SignUpRequest("bo@example.com")).value())
        val api = repository as ApiRepository
        // The bookmark string "1, 2" for id 101 comes back as the list [1, 2] under key "101", and
        // postIndex stores 2 under the same key.
        api.fetchLibraryPage("1, 2", 101).value()
        api.postIndex(2, 101).value()
        val account = api.getAccount().value()
        assertEquals(listOf(1, 2), account.bookmarks!!["101"])
        assertEquals(2, account.indices!!["101"])
        assertEquals("Doubles positions", api.getPagesRequest(com.elralor.fyb.model.request.LessonRequest(103)).value().data!!.single().title)
        assertTrue(api.validateCoupon("https://fast.wistia.net/embed/iframe/l453d8cd5o").value().thumbUrl!!.endsWith("l453d8cd5o.jpg"))
    }

    @Test
    fun insertedLibraryInfoIsObserved() = runBlocking {
        val dao = component.libraryInfoDaoProvider.get() as LibraryInfoDao
        // The row is inserted on Dispatchers.IO. Both the first emission of observeLibraryInfo and
        // the suspend getter then read back the inserted 4.
        withContext(Dispatchers.IO) { dao.insert(LibraryInfo("serve", 4, emptyList())) }
        assertEquals(4, (repository as ApiRepository).observeLibraryInfo("serve").first().single().i)
        assertEquals(4, repository.getLibraryInfo("serve")!!.i)
    }

    @Test
    fun sessionStoreKeepsAndClearsTheAccount() = runBlocking {
        val store = sessionStore
        store.setToken("t1")
        val account = repository.signUp(SignUpRequest("cy@example.com")).value()
        store.setAccount(account)
        assertEquals(account.customerID, store.getAccount()!!.customerID)
        store.clearSession()
        // Idling the main looper lets any work that clearSession posted there finish before the
        // account is checked. The token stored under Token stays.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(store.getAccount())
        assertEquals("t1", store.prefs.get("Token", String::class.java))
    }

    /**
     * The view-model factory of an activity's component, reached through Hilt's managers from App.
     */
    private fun viewModels(): ViewModelProvider {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The Hilt view-model factory is layered over the activity's default factory and used by a
        // provider scoped to the activity. So repeated get calls for one class return the same
        // view model.
        val component = ActivityComponentManager(activity).generatedComponent() as ViewModelComponentImpl
        return ViewModelProvider(activity, component.createViewModelFactory()
            .newViewModelFactory(activity, null, activity.defaultViewModelProviderFactory))
    }

    private fun idleUntil(done: () -> Boolean) {
        // Results posted to the main looper run only when Robolectric idles it, while work on
        // other threads may still be running. So this alternates idling with 10 ms sleeps, up to
        // 500 times, about 5 s.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun viewModelFactoryBuildsViewModelsWithTheSingletons() {
        val viewModel = viewModels().get(SignUpViewModel::class.java)
        // assertSame shows the view model holds the very instances the singleton providers give
        // out.
        assertSame(repository, viewModel.appRepository)
        assertSame(sessionStore, viewModel.sharedPrefsRepository)
    }

    @Test
    fun signUpThenLoginThenAccountReachesMainViewModel() {
        val viewModels = viewModels()
        runBlocking { sessionStore.setAccount(repository.signUp(SignUpRequest("di@example.com")).value()) }
        val signUp = viewModels.get(SignUpViewModel::class.java)
        signUp.signUp("di@example.com", "", "secret12", "Login")
        // pendingEvents turning non-null marks the view model's sign-up as finished, so the login
        // after it finds the password set.
        idleUntil { signUp.pendingEvents.value != null }
        runBlocking { sessionStore.setAccount(repository.login("di@example.com", "secret12").value()) }

        val main = viewModels.get(MainViewModel::class.java)
        main.refresh()
        idleUntil { main.libraryLiveData.value != null }
        assertEquals(listOf("serve", "volley", "court"), main.libraryLiveData.value!!.map { it.slug })
        assertEquals("Unlock every library", main.getOfferOrDefault().heading)
        // No library's pages are loaded yet, so none opens straight in the reader.
        assertFalse(main.selectLibrary("volley"))
        // The second library in the list is volley, and this new account cannot yet open it.
        assertFalse(main.isLibraryAccessible(main.libraryLiveData.value!![1]))
    }

    @Test
    fun mainViewModelPagesBookmarksOfferAndLibraryInfo() {
        val main = viewModels().get(MainViewModel::class.java)
        val library = Gson().fromJson("{\"slug\": \"serve\", \"unlocked\": true, \"pages\": [{},{},{},{},{},{},{},{},{},{}]}", Library::class.java)
        // Ten empty pages let both ends be checked. The sizes match up to five pages after the
        // given index: after 2 come 3 to 7, after 8 only 9, and after 9, the last page, the result
        // is null rather than an empty list.
        assertEquals(5, main.getNextPages(2, library)!!.size)
        assertEquals(1, main.getNextPages(8, library)!!.size)
        assertNull(main.getNextPages(9, library))
        assertEquals("annual_only", main.getOfferOrDefault().identifier)

        // Bookmarks stored under key "101" come back for id 101, and an id with no key gives null.
        main.applyAccount(Gson().fromJson("{\"saleVideo\": \"\", \"bookmarks\": {\"101\": [1, 2]}}", AccountResponse::class.java))
        assertEquals(listOf(1, 2), main.getBookmarkPages(101))
        assertNull(main.getBookmarkPages(102))

        // The row must be stored and currentLibrary set before startRefreshJob runs. Joining
        // refreshJob waits for it to finish before libraryInfo is checked.
        runBlocking(Dispatchers.IO) { (component.libraryInfoDaoProvider.get() as LibraryInfoDao).insert(LibraryInfo("serve", 7, emptyList())) }
        main.currentLibrary = library
        main.startRefreshJob()
        runBlocking { main.refreshJob!!.join() }
        assertEquals(7, main.libraryInfo!!.i)
    }

    /**
     * Returns a Success's value and throws a Failure's error, so a failed call fails the test
     * where it was made; any other Outcome type fails the cast.
     */
    private fun <T> Outcome<T>.value(): T = if (this is Success) value else throw (this as Failure).error

    companion object {
        @ClassRule
        @JvmField
        val backend = LocalBackend()
    }
}
