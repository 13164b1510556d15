package app.ride

/** A language the app offers in Settings: its code, its name in itself, and whether it is the chosen one. */
class Language(val code: String, val name: String, var isSelected: Boolean)
