package app.ride

/** An extra item of the sliding menu (the menu builds its list of them, empty as the presenter fills it). */
class MenuItem(val title: String)
