/*
 * Immutable component entry of an insert command: the tag, the time as read from the section, and
 * that time after the decoder's timestamp adjuster maps it.
 */
package splice;

import creator.ParcelCreator;

public final class ComponentSpliceTime {

    public final int componentTag;

    public final long pts;

    public final long adjustedPts;

    public ComponentSpliceTime(int componentTag, long pts, long adjustedPts) {
        this.componentTag = componentTag;
        this.pts = pts;
        this.adjustedPts = adjustedPts;
    }

    public ComponentSpliceTime(int componentTag, long pts, long adjustedPts, ParcelCreator creator) {
        this.componentTag = componentTag;
        this.pts = pts;
        this.adjustedPts = adjustedPts;
    }
}
