// Stand-in for play-services-safetynet (not served by any registry): the members the app's safetynet/ client calls.
package m1;

/** The legacy SafetyNetApi entry point of the SafetyNet client (SafetyNet.legacyClient); nothing calls into it. */
public final class b_2 {
}
