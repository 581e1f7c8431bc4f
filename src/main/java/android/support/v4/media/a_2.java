package android.support.v4.media;

/**
 * Outlined arithmetic shared by the widgets' layout code.
 */
public class a_2 {

    /**
     * Returns d minus the share b/c of a, e.g. the y that lies b design units above the bottom d
     * of a height a drawn from a grid c units tall.
     */
    public static float w(float a, float b, float c, float d) {
        return d - a * b / c;
    }

}
