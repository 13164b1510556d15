package address

// What the filter header shows: the picked origin, destination, day (month, day of month; -1 for none), time and tags.
class FilterViewState {
    var origin = ""
    var destination = ""
    var day: Pair<Int?, Int?> = Pair(-1, -1)
    var time = ""
    var tags: String? = null

    val isDefault: Boolean
        get() = origin.isEmpty() && destination.isEmpty() && day.first == -1 && time.isEmpty() && tags.isNullOrEmpty()
}
