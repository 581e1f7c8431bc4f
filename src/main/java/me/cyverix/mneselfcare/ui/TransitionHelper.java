/*
 * Holds fixed groups of transition names as public static lists: one with all five names and four
 * subsets of it, each a raw ArrayList copied from a fixed array.
 */
package me.cyverix.mneselfcare.ui;

import java.util.ArrayList;
import java.util.Arrays;

public class TransitionHelper {
    public static final ArrayList allTransitionNames = new ArrayList(Arrays.asList("main", "onboard", "left", "card", "sticky"));
    public static final ArrayList leftCardTransitionNames = new ArrayList(Arrays.asList("left", "card"));
    public static final ArrayList cardTransitionNames = new ArrayList(Arrays.asList("card"));
    public static final ArrayList mainOnboardTransitionNames = new ArrayList(Arrays.asList("main", "onboard"));
    public static final ArrayList stickyTransitionNames = new ArrayList(Arrays.asList("sticky"));
}
