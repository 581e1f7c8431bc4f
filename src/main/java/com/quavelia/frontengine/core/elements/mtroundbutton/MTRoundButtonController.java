/*
 * Renders a round submit button element. bindViews checks the layout's child views and keeps the
 * clickable container and the label. render styles them once, guarded by the bound flag: the
 * container gets a rounded, outlined background in the content's colours and a percentage width
 * from content.size. Clicks are wired only when the content has a submit payload, and
 * MTRoundButtonClickListener then reads the element back from the container's tag.
 */
package com.quavelia.frontengine.core.elements.mtroundbutton;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.quavelia.frontengine.core.R;
import com.quavelia.frontengine.core.databinding.MtRoundButtonLayoutBinding;
import com.quavelia.frontengine.core.elements.FEElementController;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEElement;
import com.quavelia.frontengine.core.main.FEContentViewModel;
import com.quavelia.frontengine.core.util.common.BorderHelper;
import com.quavelia.frontengine.core.util.common.TextViewHelper;
import com.quavelia.frontengine.core.util.common.UIHelper;

public class MTRoundButtonController extends FEElementController {

  public MtRoundButtonLayoutBinding binding;
  public MTRoundButtonClickListener clickListener;

  @Override
  public final void bindViews(FEContentViewModel viewModel, View layoutView) {
    initViews(viewModel, layoutView);
    // Every required child view must be present before the binding is created
    int id = 2131296364;
    if (ViewBindings.findChildViewById(layoutView, 2131296364) != null) {
      id = 2131296380;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(layoutView, 2131296380);
      if (clRoot != null) {
        id = 2131296438;
        if (ViewBindings.findChildViewById(layoutView, 2131296438) != null) {
          id = 2131296592;
          TextView tvLeadingText = ViewBindings.findChildViewById(layoutView, 2131296592);
          if (tvLeadingText != null) {
            id = 2131296598;
            if (ViewBindings.findChildViewById(layoutView, 2131296598) != null) {
              id = 2131296789;
              if (ViewBindings.findChildViewById(layoutView, 2131296789) != null) {
                ConstraintLayout root = (ConstraintLayout) layoutView;
                id = 2131296940;
                if (ViewBindings.findChildViewById(layoutView, 2131296940) != null) {
                  // The binding keeps only the container and the label; the other lookups just
                  // verify that the views are present.
                  binding = new MtRoundButtonLayoutBinding(clRoot, tvLeadingText);
                  return;
                }
              }
            }
          }
        }
      }
    }
    String resourceName = layoutView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void render(FEElement element) {
    MTRoundButton mtRoundButton = (MTRoundButton) element;

    // A true result from addErrorView ends rendering before any styling or click wiring.
    if (UIHelper.addErrorView(rootView, mtRoundButton.content.errorInfo)) {
      return;
    }

    UIHelper.addDebugLabel(rootView, mtRoundButton);

    // Everything below runs only while bound is false; later renders leave the button as first
    // styled.
    if (!bound) {
      contentLayout.setBackgroundColor(
        FEColor.resolve(
          mtRoundButton.content.backgroundColor
        )
      );

      BorderHelper.applyBorders(
        mtRoundButton.content.border,
        leftBorder,
        topBorder,
        rightBorder,
        bottomBorder
      );

      UIHelper.applyPadding(contentLayout, mtRoundButton.content.padding);

      UIHelper.setPercentWidth(binding.clRoot, mtRoundButton.content.size);

      // Background
      GradientDrawable gradientDrawable = new GradientDrawable();
      // The same background colour fills both contentLayout and the rounded shape drawn inside it.
      gradientDrawable.setColor(FEColor.resolve(mtRoundButton.content.backgroundColor));
      // The 32 dp radius is converted to pixels for the screen density; at density 2.0 that gives
      // 64 px.
      gradientDrawable.setCornerRadius(UIHelper.dpToPx(32.0f, rootView.getContext()));
      // The int cast truncates the 2 dp outline to whole pixels; for example, at density 1.75 the
      // width is 3.5 px and becomes 3.
      gradientDrawable.setStroke((int) UIHelper.dpToPx(2.0f, rootView.getContext()), FEColor.resolve(mtRoundButton.content.frameColor));
      binding.clRoot.setBackground(gradientDrawable);

      // Without a submit payload the button stays inert, with no tag and no listener.
      if (mtRoundButton.content.submit != null) {
        binding.clRoot.setTag(R.id.elementTag, mtRoundButton);
        binding.clRoot.setOnClickListener(clickListener);
      }
      TextViewHelper.applyTextInfo(
        binding.tvLeadingText,
        mtRoundButton.content.label.textInfo,
        mtRoundButton.content.label.htmlText
      );
      // The label is drawn 1 dp below its configured size; for example, size 16 gives 15 dp.
      binding.tvLeadingText.setTextSize(
        TypedValue.COMPLEX_UNIT_DIP,
        mtRoundButton.content.label.textInfo.size - 1
      );
      // Set last, so an exception in the setup above leaves bound false.
      bound = true;
    }
  }
}
