package app.ui.listeners2

// The chat's messages fragment is messages.DatabaseDataSource.
typealias MessagesFragment = messages.DatabaseDataSource
