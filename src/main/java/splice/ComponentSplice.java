/*
 * Immutable pair of a component tag and its time, used for the components of a schedule event.
 */
package splice;

import creator.ParcelCreator;

public final class ComponentSplice {

    public final int componentTag;

    public final long pts;

    public ComponentSplice(int componentTag, long pts) {
        this.componentTag = componentTag;
        this.pts = pts;
    }

    public ComponentSplice(int componentTag, long pts, ParcelCreator creator) {
        this.componentTag = componentTag;
        this.pts = pts;
    }
}
