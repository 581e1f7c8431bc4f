/*
 * Holds the Gson-mapped settings of a profile element: padding, background colour, border, the
 * initials label and optional error info. MTProfileController.render reads all of them, and it
 * stops early when errorInfo produces an error view.
 */
package com.quavelia.frontengine.core.elements.mtprofile;

import com.google.gson.annotations.SerializedName;
import com.quavelia.frontengine.core.elements.common.FEBorder;
import com.quavelia.frontengine.core.elements.common.FEColor;
import com.quavelia.frontengine.core.elements.common.FEErrorInfo;
import com.quavelia.frontengine.core.elements.common.FEPadding;

class Content {
  @SerializedName("padding")
  public FEPadding padding;

  @SerializedName("backgroundColor")
  public FEColor backgroundColor;

  @SerializedName("border")
  public FEBorder border;

  @SerializedName("label")
  public Label label;

  @SerializedName("errorInfo")
  public FEErrorInfo errorInfo;
}
