// Stand-in for the in-app update library's update mode (eu.dkaratzas.android.inapp.update), not served by any registry.
package eu.dkaratzas.android.inapp.update;

public enum a_2 {
    IMMEDIATE
}
