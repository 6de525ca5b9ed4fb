/*
 * Checks IndexedTask.onContextAvailable on two activities. With index 0 it works on a plain
 * AppCompatActivity, while index 1 on that same activity throws a ClassCastException.
 */
package app.support.wrap

import androidx.appcompat.app.AppCompatActivity
import app.di.SingletonComponentImpl
import com.elralor.fyb.app.App
import com.elralor.fyb.ui.MainActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IndexedTaskTest {

    @Test
    fun indexZeroSetsUpAnyActivitysDelegateTheOthersInjectABaseActivity() {
        val plain = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        IndexedTask(plain, 0).onContextAvailable(plain)
        assertThrows(ClassCastException::class.java) { IndexedTask(plain, 1).onContextAvailable(plain) }

        // The MainActivity is built but not set up; index 7 alone must fill in
        // sharedPrefsRepository with the singleton component's instance.
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        IndexedTask(main, 7).onContextAvailable(main)
        val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonComponentImpl
        assertSame(component.sharedPrefsRepositoryProvider.get(), main.sharedPrefsRepository)
    }
}
