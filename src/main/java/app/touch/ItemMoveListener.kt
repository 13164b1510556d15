/*
 * Contract through which a drag reports a row moving between adapter positions.
 */
package app.touch

interface ItemMoveListener {
    fun onItemMove(fromAdapterPosition: Int, toAdapterPosition: Int)
}
