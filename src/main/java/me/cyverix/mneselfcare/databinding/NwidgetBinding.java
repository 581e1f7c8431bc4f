package me.cyverix.mneselfcare.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding type with no fields or bind method of its own.
 */
public final class NwidgetBinding implements ViewBinding {}
