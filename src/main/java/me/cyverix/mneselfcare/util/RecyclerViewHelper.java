package me.cyverix.mneselfcare.util;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHelper {
    /**
     * Applies fixed list settings. The pool is looked up again for each call, so every call
     * reaches whatever pool the view holds right then, including one set or shared before this
     * method runs. The numbers passed to the pool are used as they stand, in this exact order.
     */
    public static void applyRecyclerSettings(RecyclerView recyclerView) {
        // Increase the cache of off-screen views.
        recyclerView.setItemViewCacheSize(20);
        // Register the list layouts with the shared view pool
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492923);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492924);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492926);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492927);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492928);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492930);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492933);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492937);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492936);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492941);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492945);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492948);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492950);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492955);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492952);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492953);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492991);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492993);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492998);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131493002);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131493007);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131493010);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131493009);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131493011);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131493012);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131493013);
        recyclerView.getRecycledViewPool().getRecycledViewCount(2131492940);
    }
}
