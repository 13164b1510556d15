/*
 * Returns a shallow copy of the transaction list in a new ArrayList.
 */
package app.client

import app.network.model.Transaction

object LoyaltyTransactionsMapper : (ArrayList<Transaction>) -> ArrayList<Transaction> {
    override fun invoke(input: ArrayList<Transaction>): ArrayList<Transaction> {
        return ArrayList(input)
    }
}
