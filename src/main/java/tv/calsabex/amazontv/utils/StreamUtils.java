/*
 * Small list helpers driven by callback interfaces. They find the first match or its index, build
 * a filtered copy, map a list in place, or run a callback on each item.
 */
package tv.calsabex.amazontv.utils;

import java.util.ArrayList;
import java.util.List;

public class StreamUtils {
    public interface BooleanStreamFunction<T> {
        boolean call(T item);
    }

    public interface BooleanStreamGroupFunction<T> {
        boolean call(T item, int index);
    }

    public interface StreamFunction<T> {
        T call(T item);
    }

    public static <T> T find(List<T> primitiveList, BooleanStreamFunction<T> func) {
        for (T item : primitiveList) {
            if (func.call(item)) {
                return item;
            }
        }

        // A null result when nothing matches looks the same as a matching null element.
        return null;
    }

    public static <T> int indexOf(List<T> primitiveList, BooleanStreamFunction<T> func) {
        int i = 0;

        for (T item : primitiveList) {
            if (func.call(item)) {
                return i;
            }

            i++;
        }

        return -1;
    }

    /**
     * Runs the same first-match search as indexOf and returns -1 when nothing matches.
     */
    public static <T> int indexOfGroup(List<T> primitiveList, BooleanStreamFunction<T> func) {
        int i = 0;

        for (T item : primitiveList) {
            if (func.call(item)) {
                return i;
            }

            i++;
        }

        return -1;
    }

    public static <T> List<T> filter(List<T> primitiveList, BooleanStreamFunction<T> func) {
        // Builds a new list and leaves the input unchanged.
        List<T> filteredList = new ArrayList<>();

        for (T item : primitiveList) {
           if (func.call(item)) {
               filteredList.add(item);
           }
        }

        return filteredList;
    }

    public static <T> List<T> map(List<T> primitiveList, StreamFunction<T> func) {
        for (int i = 0; i < primitiveList.size(); i++) {
            // Overwrites each element in place and returns the same list. The list must support
            // set, and every holder of it sees the mapped values.
            primitiveList.set(i, func.call(primitiveList.get(i)));
        }

        return primitiveList;
    }

    public static <T> void each(List<T> primitiveList, StreamFunction<T> func) {
        for (T item : primitiveList) {
            // The callback's return value is discarded; only its side effects matter.
            func.call(item);
        }
    }
}
