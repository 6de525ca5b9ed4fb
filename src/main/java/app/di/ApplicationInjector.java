package app.di;

import com.elralor.fyb.app.App;

/**
 * Injects the application; Hilt's generated application base calls it from onCreate.
 */
public interface ApplicationInjector {
    void injectApp(App app);
}
