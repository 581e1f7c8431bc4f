package com.quavelia.frontengine.core.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes no views and carries only the ViewBinding type.
 */
public final class MtGradientTitleLayoutBinding implements ViewBinding {
}
