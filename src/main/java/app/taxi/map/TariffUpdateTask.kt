/*
 * Runnable that applies a stored tariff list and selected index to the view when run. The list is
 * held by reference, so changes made before run() are visible.
 */
package app.taxi.map

import com.gartebex.ui.customView.tariffDescription.TariffDescriptionView

class TariffUpdateTask(
    private val tariffView: TariffDescriptionView,
    private val tariffList: MutableList<app.ride.Tariff>,
    private val selectedTariff: Int
) : Runnable {

    override fun run() {
        tariffView.setTariffs(selectedTariff, tariffList)
    }
}
