/*
 * Turns each bonus-history network model into a ResultDayStat in the same order. It copies the raw
 * date and balance fields as they are, and splits the date text into year, month and day by fixed
 * character positions. Each of the three parts is parsed on its own.
 */
package com.gartebex.ui.main.bonuses.typeVip.bonusHistory

import app.network.model.BonusHistoryNetworkModel
import app.ride.ResultDayStat

object BonusHistoryItemParser : ((ArrayList<BonusHistoryNetworkModel>) -> List<ResultDayStat>) {

    override fun invoke(models: ArrayList<BonusHistoryNetworkModel>): List<ResultDayStat> {
        return models.map { model ->

            // Year: the first four characters of the date; an unparsable part becomes 0.
            val year = try {
                // Keeps indices 0 to 3. A date shorter than four characters makes removeRange
                // throw IndexOutOfBoundsException, so year falls back to 0.
                model.date.removeRange(startIndex = 4, endIndex = model.date.length).toInt()
            } catch (e: NumberFormatException) {
                // A failure is printed and only that field becomes 0. The stat is still emitted
                // with the other parts intact.
                e.printStackTrace()
                0
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                0
            }

            // Month: characters 5 and 6 of the date.
            val month = try {
                // Cuts the text to seven characters, then drops the first five, which leaves
                // indices 5 and 6. For a YYYY-MM-DD layout those are the two month digits.
                model.date.removeRange(startIndex = 7, endIndex = model.date.length)
                    .removeRange(startIndex = 0, endIndex = 5)
                    .toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                0
            }

            // Day: everything after the first eight characters of the date.
            val day = try {
                // Everything after index 7 is parsed as one number, so any trailing text after the
                // day digits makes toInt fail and day becomes 0.
                model.date.removeRange(startIndex = 0, endIndex = 8).toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                0
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                0
            }

            ResultDayStat(
                date = model.date,
                year = year,
                month = month,
                day = day,
                plusBalance = model.plusBalance,
                plusBalanceRef = model.plusBalanceRef,
                minusBalance = model.minusBalance,
                plusFriends = model.plusFriends
            )
        }
    }

}
