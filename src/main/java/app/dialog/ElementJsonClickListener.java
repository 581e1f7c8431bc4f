package app.dialog;

import android.app.AlertDialog;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.util.json.JsonParser;

/**
 * Opens a dialog with the JSON of the element behind a debug label, and when it was rendered.
 */
public final class ElementJsonClickListener implements View.OnClickListener {
    public final ConstraintLayout root;
    // Whole seconds since the epoch at which the label was added.
    public final long timestamp;
    public final FEElement element;

    public ElementJsonClickListener(ConstraintLayout root, long timestamp, FEElement element) {
        this.root = root;
        this.timestamp = timestamp;
        this.element = element;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(root.getContext())
                .setTitle(element.header.type + " @ " + timestamp)
                .setMessage(element.header.URI + "\n\n" + JsonParser.toJson(element))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
