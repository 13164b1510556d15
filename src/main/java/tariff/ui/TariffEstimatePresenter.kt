package tariff.ui

/** The name ResultCallback gives TariffsPresenter (the estimations presenter). */
typealias TariffEstimatePresenter = TariffsPresenter
