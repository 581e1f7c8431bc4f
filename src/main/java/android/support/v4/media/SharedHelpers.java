package android.support.v4.media;

import java.util.List;

/**
 * Small helpers shared by the app and the widgets.
 */
public final class SharedHelpers {
    /**
     * from less the part part/whole of value: for example minusPart(100, 62, 115, 100) is about 46.1.
     */
    public static float minusPart(float value, float part, float whole, float from) {
        return from - value * part / whole;
    }

    /**
     * The n-th element from the end: fromEnd(list, 1) is the last one.
     */
    public static Object fromEnd(List list, int n) {
        return list.get(list.size() - n);
    }
}
