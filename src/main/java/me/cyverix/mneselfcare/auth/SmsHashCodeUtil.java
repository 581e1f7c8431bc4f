/*
 * A context wrapper built with no base context; it adds no members.
 */
package me.cyverix.mneselfcare.auth;

import android.content.ContextWrapper;

public class SmsHashCodeUtil extends ContextWrapper {
    protected SmsHashCodeUtil() {
        super(null);
    }
}
