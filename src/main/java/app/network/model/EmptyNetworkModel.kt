package app.network.model

/**
 * Реализация для методов, от которых ответ не зависит.
 */
class EmptyNetworkModel
