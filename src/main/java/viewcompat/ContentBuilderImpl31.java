package viewcompat;

import android.content.ClipData;

/** The API 31 content builder; AndroidX's builder picks the platform one there itself. */
public final class ContentBuilderImpl31 extends ContentBuilderCompatImpl {
    public ContentBuilderImpl31(ClipData clip, int flags) {
        super(clip, flags);
    }
}
