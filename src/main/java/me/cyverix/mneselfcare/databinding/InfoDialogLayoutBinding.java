package me.cyverix.mneselfcare.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding type that declares no fields or methods.
 */
public final class InfoDialogLayoutBinding implements ViewBinding {}
