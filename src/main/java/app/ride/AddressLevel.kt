/*
 * Lists address levels in declaration order: country, six numbered levels, street, house number,
 * then two alias kinds.
 */
package app.ride

enum class AddressLevel {
    COUNTRY, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, LEVEL_5, LEVEL_6, STREET, HOUSE_NUMBER, ALIAS,
    MY_ADDRESS_ALIAS;

    companion object {
    }
}
