package address

// What the filter header's rows ask of the screen: open a picker, or clear what was picked.
interface FilterViewCallback {
    fun showOriginPicker()
    fun showDestinationPicker()
    fun showTimePicker()
    fun showDayPicker()
    fun showTagsPicker()
    fun resetOrigin()
    fun resetDestination()
    fun resetTime()
    fun resetTags()
    fun resetDay()
}
