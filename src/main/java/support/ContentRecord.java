/*
 * Plain holder of committed content's URI, its description, a link URI and two further values, all
 * fixed at construction.
 */
package support;

import android.content.ClipDescription;
import android.net.Uri;

/** Content an input method commits, held as it is before API 25. */
public final class ContentRecord {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;
    public final Object extra;

    /**
     * Stores each argument as given, with no null checks.
     */
    public ContentRecord(Uri contentUri, ClipDescription description, Uri linkUri, int kind, Object extra) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
        this.extra = extra;
    }
}
