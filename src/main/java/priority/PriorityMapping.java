/*
 * Two-way mapping between three Priority constants and the integers 0, 1 and 2, built once in the
 * static initializer as a HashMap from Priority to value and a SparseArray from value back to
 * Priority. A lookup of anything outside these three pairs throws.
 */
package priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import scheduling.Priority;

public abstract class PriorityMapping {

    public static SparseArray priorityByValue = new SparseArray();

    public static HashMap valueToPriorityMap;

    static {
        HashMap hashMap = new HashMap();
        valueToPriorityMap = hashMap;

        hashMap.put(Priority.DEFAULT, 0);

        valueToPriorityMap.put(Priority.VERY_LOW, 1);

        valueToPriorityMap.put(Priority.HIGHEST, 2);

        // The reverse table is filled from the forward map, so a pair added to the map extends
        // both directions.
        for (Priority priority : (Set<Priority>) valueToPriorityMap.keySet()) {

            priorityByValue.append(((Integer) valueToPriorityMap.get(priority)).intValue(), priority);
        }
    }

    public static int priorityToValue(Priority priority) {

        Integer num = (Integer) valueToPriorityMap.get(priority);

        if (num == null) {

            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }

        return num.intValue();
    }

    /**
     * Example: 2 gives HIGHEST, while 3 throws IllegalArgumentException.
     */
    public static Priority valueToPriority(int value) {

        Priority priority = (Priority) priorityByValue.get(value);

        if (priority != null) {
            return priority;
        }

        throw new IllegalArgumentException("Unknown Priority for value " + value);
    }
}
