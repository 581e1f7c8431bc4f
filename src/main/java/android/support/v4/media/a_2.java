package android.support.v4.media;

import java.util.List;

/**
 * Small helpers shared by the app and the widgets.
 */
public final class a_2 {
    /**
     * d less the part b/c of a: for example w(100, 62, 115, 100) is about 46.1.
     */
    public static float w(float a, float b, float c, float d) {
        return d - a * b / c;
    }

    /**
     * The n-th element from the end: e(list, 1) is the last one.
     */
    public static Object e(List list, int n) {
        return list.get(list.size() - n);
    }
}
