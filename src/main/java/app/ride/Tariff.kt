/*
 * Data class describing one tariff: its name, options, minimum cost, whether the cost may be
 * changed and in what step, and optional display texts.
 */
package app.ride

import java.math.BigDecimal

data class Tariff
(
     val id: Long,
     val name: String,

     val icon: String?,

     val description: String?,

     val options: MutableList<OrderOption>,

     val minCost: BigDecimal,

     val currencySign: String?,

     val costChangeAllowed: Boolean,

     // Шаг для инкремента/декремента стоимости поездки.
     val costChangeStep: BigDecimal?,

     // текст примечания
     val hint: String?,

     val showEstimation: Boolean?


)
{
}
