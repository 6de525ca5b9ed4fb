package viewcompat;

import androidx.core.view.ContentInfoCompat;

/** Builds the content a view receives. */
public interface ContentBuilder {
    ContentInfoCompat build();
}
