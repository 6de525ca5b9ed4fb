package viewcompat;

import android.content.ClipData;

import androidx.core.view.ContentInfoCompat;

/** Builds received content from a clip and its flags. */
public class ContentBuilderCompatImpl implements ContentBuilder {
    public final ContentInfoCompat.Builder builder;

    public ContentBuilderCompatImpl(ClipData clip, int flags) {
        builder = new ContentInfoCompat.Builder(clip, flags);
    }

    @Override
    public ContentInfoCompat build() {
        return builder.build();
    }
}
