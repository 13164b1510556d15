package dialog

// The same ticket sheet, for a closed ticket.
typealias RouteController = TagsController
