/*
 * On a footer icon tap, sends the footer button's submit to the root controller with the page
 * captured at creation, an empty element URI and the tag "chat". ChatContentView.loadFooter
 * creates one per load.
 */
package me.cyverix.mneselfcare.ui.chat;

import android.view.View;

import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.page.FEPage;

public final class FooterClickListener implements View.OnClickListener {
    public final ChatContentView owner;

    public final MOChatFooter footer;

    public final FEPage page;

    public FooterClickListener(ChatContentView owner, MOChatFooter footer, FEPage page) {
        this.owner = owner;
        this.footer = footer;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        FESubmit submit = this.footer.button.submit;
        owner.rootController.handleDialogPopup(submit, this.page, "", "chat");
    }
}
