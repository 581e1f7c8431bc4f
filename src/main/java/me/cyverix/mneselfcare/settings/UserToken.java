/*
 * Immutable pair of a label and a value; toString yields only the label, never the value.
 */
package me.cyverix.mneselfcare.settings;

public class UserToken {
    public final String value;

    public final String label;

    public UserToken(String label, String value) {
        this.value = value;
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
