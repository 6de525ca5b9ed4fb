package sets;

import java.util.Set;

public final class SetHashing {
    /** A set's hash code as Set defines it: the sum of its elements' hash codes. */
    public static int hashCodeOf(Set set) {
        int hash = 0;
        for (Object element : set)
            hash += element != null ? element.hashCode() : 0;
        return hash;
    }
}
