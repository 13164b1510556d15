/*
 * Describes a country by name, ISO code, phone code and optional phone mask.
 */
package app.ride

class Country(
    val name: String,
    val isoCode: String,
    val phoneCode: String,
    val phoneMask: String?
) {

    /**
     * Requires a non-null mask, else throws; "XX XXX" becomes "[00] [000]".
     */
    fun formatPhoneMask(): String =
        phoneMask!!.replace("X", "0").split(" ").joinToString(" ") { "[$it]" }
}
