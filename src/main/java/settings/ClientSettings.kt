package settings

/** The client's stored credentials and language, as the API's request signing reads them. */
interface ClientSettings {
    fun getRegIdClient(): Long

    fun getRegKeyClient(): String

    fun getLanguageAcronym(): String
}
