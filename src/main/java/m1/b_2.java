package m1;

/** The legacy SafetyNetApi entry point of the SafetyNet client (SafetyNet.legacyClient); nothing calls into it. */
public final class b_2 {
}
