/*
 * Lists prolongation lengths, each carrying its minute count in type.
 */
package app.model

enum class ProlongationDuration(type: Int) {
    FIVE_MINUTES(5),
    TEN_MINUTES(10),
    FIFTEEN_MINUTES(15),
    TWENTY_FIVE_MINUTES(25),
    FIFTY_MINUTES(50)

    ;

    val type = type
}
