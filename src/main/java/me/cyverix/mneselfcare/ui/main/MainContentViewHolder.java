/*
 * Holds an inflated element view together with the FEElementController that the adapter creates
 * for it and calls render on.
 */
package me.cyverix.mneselfcare.ui.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelia.frontengine.core.elements.FEElementController;

public class MainContentViewHolder extends RecyclerView.ViewHolder {

	public FEElementController controller;

	public MainContentViewHolder(View itemView) {
		super(itemView);
	}

}
