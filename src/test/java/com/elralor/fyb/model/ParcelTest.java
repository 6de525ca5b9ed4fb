/*
 * Parcel round trips for Page and Library, which fragments receive as Parcelable arguments.
 * roundTrip writes a value, rewinds the parcel and reads it back through the type's CREATOR. The
 * tests then compare the copy with the original, for fully filled pages, an all-null page, and a
 * shared library holding two pages.
 */
package com.elralor.fyb.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;
import com.elralor.fyb.model.entity.Library;
import com.elralor.fyb.model.entity.Page;
import com.elralor.fyb.model.entity.Video;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Library and Page go to fragments as Parcelable arguments. */
@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            T copy = creator.createFromParcel(parcel);
            // The copy must use exactly the bytes that were written. A CREATOR that reads more or
            // fewer fields than writeToParcel writes fails here, even when the fields it does read
            // match.
            assertEquals(parcel.dataSize(), parcel.dataPosition());
            return copy;
        } finally {
            // The parcel is recycled even when an assertion throws.
            parcel.recycle();
        }
    }

    /**
     * Only the page number and the bookmark flag vary, so one test can cover a null Boolean next
     * to set ones.
     */
    private static Page page(Integer i, Boolean bookmark) {
        Video video = new Video(1, "red", "w1", 0.25, 0.5, 90, 1200L, 3);
        return new Page("Serve", "Basics", i, false, 5, "w1", bookmark, null, 77L, "text", 901,
                "img.png", null, Collections.singletonList(video), true, "bg", "origin", null);
    }

    @Test
    public void pageRoundTrip() {
        Page page = page(3, true);
        Page copy = roundTrip(page, Page.CREATOR);
        assertNotSame(page, copy);
        assertEquals(page, copy);
        // Every constructor argument is null, which checks that each nullable field survives as
        // null.
        Page empty = new Page(null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null);
        assertEquals(empty, roundTrip(empty, Page.CREATOR));
    }

    @Test
    public void libraryRoundTripKeepsPagesAndShare() {
        // The second page's bookmark flag is null, and the library is marked as shared before
        // writing. Both the null flag and isShare TRUE must come back unchanged in the copy.
        Library library = new Library("Serve", "serve", "book", 2, Arrays.asList(page(0, false), page(1, null)),
                null, 4, 0xff0000, Arrays.asList("ann", "bob"), 17, true, false, "about", false, 0, 0,
                "landscape", "#ff0000");
        library.markAsShare();
        Library copy = roundTrip(library, Library.CREATOR);
        assertEquals(library, copy);
        assertEquals(2, copy.getPages().size());
        assertNull(copy.getPages().get(1).isBookMark());
        assertEquals(Boolean.TRUE, copy.isShare());
    }
}
