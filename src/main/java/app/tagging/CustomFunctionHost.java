package app.tagging;

import java.util.Map;

/** The app's side of the tag scripts' custom function calls. */
public interface CustomFunctionHost {
    Object call(String name, Map parameters);
}
