package com.google.android.material.datepicker;

import android.view.View;

import me.cyverix.mneselfcare.ui.card.CardContentView;
import me.cyverix.mneselfcare.ui.chat.ChatContentView;

/**
 * Click listeners. 18: the card sheet's close button collapses it. 19: the chat sheet's close
 * button hides it.
 */
public final class e implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public e(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 18:
                ((CardContentView) this.target).collapseSheet();
                return;
            case 19:
                ((ChatContentView) this.target).hide();
                return;
        }
    }
}
