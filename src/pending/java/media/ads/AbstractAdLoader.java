package media.ads;

import source.BaseSource;
import source.SourceKey;

public abstract class AbstractAdLoader extends BaseSource {

    /**
     * A single shared key wrapping an Object created once, when the class is loaded.
     */
    public static final SourceKey EMPTY_LOCK =
            new SourceKey(new Object());
}
