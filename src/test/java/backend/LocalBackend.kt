package backend

import app.di.SingletonProvider
import org.junit.rules.ExternalResource

/** The backend stand-in on a free local port for one test class, with the app's backend setting pointed at it. */
class LocalBackend : ExternalResource() {
    private lateinit var server: BackendServer

    override fun before() {
        server = BackendServer.start(0)
        System.setProperty(SingletonProvider.BACKEND_URL_SETTING, server.baseUrl())
    }

    override fun after() {
        System.clearProperty(SingletonProvider.BACKEND_URL_SETTING)
        server.stop()
    }
}
