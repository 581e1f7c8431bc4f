package me.cyverix.mneselfcare.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding type with no fields or bind method of its own.
 */
public final class Widget41Binding implements ViewBinding {}
