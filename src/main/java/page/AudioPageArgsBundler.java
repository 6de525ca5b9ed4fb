package page;

import com.elralor.fyb.model.entity.Page;

/**
 * PageArgumentWriter under the name the reader's pager uses for its audio pages.
 */
public final class AudioPageArgsBundler extends PageArgumentWriter {
    public AudioPageArgsBundler(Page page, int kind) {
        super(page, kind);
    }
}
