package controller;

import com.quavelia.frontengine.core.elements.common.FESubmit;
import com.quavelia.frontengine.core.page.FEPage;
import com.quavelia.frontengine.core.util.execution.CustomStatement;

import me.cyverix.mneselfcare.ui.RootController;

/**
 * The action a popup holds back: once the popup's condition is met, the submit goes on to
 * handleSubmit with the page, URI and transition it came with. The argument is ignored.
 */
public final class SubmitStatement implements CustomStatement {
    public final RootController controller;
    public final FESubmit submit;
    public final FEPage page;
    public final String uri;
    public final String transition;

    public SubmitStatement(RootController rootController, FESubmit submit, FEPage page, String uri, String transition) {
        this.controller = rootController;
        this.submit = submit;
        this.page = page;
        this.uri = uri;
        this.transition = transition;
    }

    @Override
    public final void execute(Object obj) {
        this.controller.handleSubmit(this.submit, this.page, this.uri, this.transition);
    }
}
