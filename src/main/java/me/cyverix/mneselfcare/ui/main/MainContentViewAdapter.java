/*
 * Feeds a page's FEElement list to a RecyclerView. Each element supplies its own layout and
 * creates its own controller. The controller is bound to the content view model once, when its
 * holder is created, and renders the element on every bind.
 */
package me.cyverix.mneselfcare.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;

import java.util.ArrayList;

public class MainContentViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final FEContentViewModel 	contentViewModel;
	public final ArrayList 			elements;

	public MainContentViewAdapter(FEContentViewModel contentViewModel, ArrayList elements) {
		this.contentViewModel = contentViewModel;
		this.elements = elements;
	}

	@Override
	public final int getItemCount() {
		return elements.size();
	}

	// Every element gets its own view type, so the position is used as the type
	@Override
	public final int getItemViewType(int position) {
		return position;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int viewType) {
		MainContentViewHolder mainContentViewHolder = (MainContentViewHolder) holder;

		FEElement element = (FEElement)this.elements.get(viewType);

		mainContentViewHolder.controller.render(element);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// The layout comes from the element itself, looked up by the view type, which is also its
		// position.
		View view = LayoutInflater.from(parent.getContext()).inflate(((FEElement)this.elements.get(viewType)).getLayoutId(), parent, false);

		FEElement element = (FEElement)this.elements.get(viewType);

		MainContentViewHolder mainContentViewHolder = new MainContentViewHolder(view);


		FEElementController elementController = element.createController();

		mainContentViewHolder.controller = elementController;

		// The controller gets the view model and the inflated view before its first render.
		mainContentViewHolder.controller.bindViews(this.contentViewModel, view);

		return mainContentViewHolder;
	}
}
