package streams;

import java.io.IOException;

/** Hears an error that is not thrown on. */
public interface ErrorHandler {
    void onError(IOException error);
}
