/*
 * Address2 holds a geocoded address as a formatted string plus an optional, mutable list of
 * components, each tagged with an AddressLevel, and builds display strings from it. Every lookup
 * goes through findComponent, which scans the levels in priority order. The title, subtitle,
 * display name and street line are recomputed on each access, so addAlias and
 * removeMyAddressAliases change what they return. The parcel layout is written by hand, so
 * writeToParcel and CREATOR must keep the same field order and the same presence flags. The
 * properties at the end only forward to the members above.
 */
package app.ride

import android.os.Parcel
import android.os.Parcelable
import logging.ErrorLogger

data class Address2(
    val formattedName: String,
    val components: MutableList<AddressComponent>?,
    val types: AddressType?,
    var position: GeoPoint?
) : Parcelable {

    /**
     * Gives an empty formattedName and null components, so displayName returns "" and addAlias
     * does nothing.
     */
    constructor() : this("", null, null, null)

    // Levels are tried in the given order; the first level that has a component wins.
    private fun findComponent(vararg levels: AddressLevel): AddressComponent? {
        // Within one level the earliest component in the list is taken; null components or no
        // match at all gives null.
        return levels.firstNotNullOfOrNull { level ->
            components?.firstOrNull { component ->
                component.addressLevel == level
            }
        }
    }

    private fun resolvePrimaryName(): String {
        // Never null: with no LEVEL_6, LEVEL_5 or LEVEL_4 the whole formatted name is used.
        return findComponent(AddressLevel.LEVEL_6, AddressLevel.LEVEL_5, AddressLevel.LEVEL_4)?.name
            ?: formattedName
    }

    private fun resolveCityName(): String {
        return findComponent(AddressLevel.LEVEL_5, AddressLevel.LEVEL_4)?.name
            ?: formattedName
    }

    private fun resolveSecondaryName(): String {
        // When the city was itself taken from LEVEL_4 (no LEVEL_5), the subtitle would repeat it,
        // so the formatted name is shown instead.
        return if (resolveCityName() == findComponent(AddressLevel.LEVEL_4)?.name) {
            formattedName
        } else {
            findComponent(AddressLevel.LEVEL_4)?.name ?: formattedName
        }
    }

    fun addAlias(aliasName: String) {
        // Adds a MY_ADDRESS_ALIAS component, not ALIAS, so aliasComponent does not see it but
        // titleAndSubtitle does; repeated calls add duplicates and the first one wins.
        val aliasComponent = AddressComponent(aliasName, AddressLevel.MY_ADDRESS_ALIAS)
        components?.add(aliasComponent)
    }

    val aliasComponent: AddressComponent?
        get() = findComponent(AddressLevel.ALIAS)

    /**
     * Deepest administrative level first; COUNTRY is left out here, unlike in displayName.
     */
    val finestComponent: AddressComponent?
        get() = findComponent(
            AddressLevel.LEVEL_6,
            AddressLevel.LEVEL_5,
            AddressLevel.LEVEL_4,
            AddressLevel.LEVEL_3,
            AddressLevel.LEVEL_2,
            AddressLevel.LEVEL_1
        )

    val formattedLine: String
        get() = buildString {
            // Example: LEVEL_5 "City", street "Main St", house "5" gives "City, Main St, 5".
            finestComponent?.let { append(it.name) }
            streetComponent?.let {
                append(", ")
                append(it.name)
            }
            houseNumberComponent?.let {
                append(", ")
                append(it.name)
            }
        }

    val displayName: String
        get() {
            return when {
                components == null -> formattedName
                // An ALIAS component outranks street data; a MY_ADDRESS_ALIAS does not count here.
                aliasComponent != null -> aliasComponent?.name!!
                // Joined with a space, for example "Main St 5", unlike streetLine's ", ".
                streetComponent?.name != null && houseNumberComponent?.name != null ->
                    "${streetComponent!!.name} ${houseNumberComponent!!.name}"
                streetComponent?.name != null -> streetComponent?.name!!
                findComponent(
                    AddressLevel.LEVEL_6,
                    AddressLevel.LEVEL_5,
                    AddressLevel.LEVEL_4,
                    AddressLevel.LEVEL_3,
                    AddressLevel.LEVEL_2,
                    AddressLevel.LEVEL_1,
                    AddressLevel.COUNTRY
                ) != null ->
                    findComponent(
                        AddressLevel.LEVEL_6,
                        AddressLevel.LEVEL_5,
                        AddressLevel.LEVEL_4,
                        AddressLevel.LEVEL_3,
                        AddressLevel.LEVEL_2,
                        AddressLevel.LEVEL_1,
                        AddressLevel.COUNTRY
                    )!!.name
                else -> {
                    // Components exist but hold no alias, street or level, so the raw formatted
                    // name is shown after logging.
                    ErrorLogger.error("Parsing address error ($formattedName). Components list didn't contains any administrative level.")
                    formattedName
                }
            }
        }

    val houseNumberComponent: AddressComponent?
        get() = findComponent(AddressLevel.HOUSE_NUMBER)

    val titleAndSubtitle: Pair<String, String>
        get() = when {
            // A saved user alias becomes the title, and displayName (alias, street or area)
            // becomes the subtitle.
            findComponent(AddressLevel.MY_ADDRESS_ALIAS)?.name != null ->
                findComponent(AddressLevel.MY_ADDRESS_ALIAS)?.name!! to displayName
            aliasComponent?.name != null ->
                aliasComponent?.name!! to streetLine.ifEmpty { resolvePrimaryName() }
            streetLine.isNotEmpty() ->
                streetLine to resolvePrimaryName()
            resolvePrimaryName().isNotEmpty() ->
                resolvePrimaryName() to
                    if (resolveCityName() == resolvePrimaryName()) resolveSecondaryName() else resolveCityName()
            resolveCityName().isNotEmpty() ->
                resolveCityName() to resolveSecondaryName()
            else -> {
                // Reached only when no alias or street exists and the resolved names are empty, so
                // the title is the formatted name and the subtitle is empty.
                ErrorLogger.error("Parsing address error ($formattedName). Components list didn't contains any administrative level.")
                formattedName to ""
            }
        }

    val streetComponent: AddressComponent?
        get() = findComponent(AddressLevel.STREET)

    /**
     * Empty when there is neither a street nor a house number; titleAndSubtitle relies on that
     * through isNotEmpty.
     */
    val streetLine: String
        get() = buildString {
            streetComponent?.let { append(it.name) }
            houseNumberComponent?.let {
                append(", ")
                append(it.name)
            }
        }

    fun removeMyAddressAliases() {
        // Removes every MY_ADDRESS_ALIAS, including duplicates from addAlias; does nothing when
        // components is null.
        components?.removeAll { component ->
            component.addressLevel == AddressLevel.MY_ADDRESS_ALIAS
        }
    }

    override fun toString(): String =
        "Address(formattedName=$formattedName, components=$components, types=$types, position=$position)"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(formattedName)
        // let returns the non-null Unit from forEach, so the elvis branch runs only when
        // components is null; a 1 flag is followed by the count and then each component.
        components?.let { componentList ->
            dest.writeInt(1)
            dest.writeInt(componentList.size)
            componentList.forEach { component ->
                component.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)

        types?.let { addressType ->
            dest.writeInt(1)
            addressType.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        position?.let { geoPoint ->
            dest.writeInt(1)
            geoPoint.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Address2> {

            override fun createFromParcel(source: Parcel): Address2 {
                // Named arguments are evaluated in the order written, so the reads follow
                // writeToParcel's order; a null formattedName in the parcel throws.
                return Address2(
                    formattedName = source.readString()!!,
                    components = if (source.readInt() != 0) {
                        val componentListSize = source.readInt()
                        // The builder lambda runs once per index in order, so components come back
                        // in their written order.
                        MutableList(componentListSize) {
                            AddressComponent.CREATOR.createFromParcel(source)
                        }
                    } else null,
                    types = if (source.readInt() != 0) {
                        AddressType.CREATOR.createFromParcel(source)
                    } else null,
                    position = if (source.readInt() != 0) {
                        GeoPoint.CREATOR.createFromParcel(source)
                    } else null
                )
            }

            override fun newArray(size: Int): Array<Address2?> = arrayOfNulls(size)
        }
    }
    // Names the map and address screens use for the members above
    fun names(): Pair<String, String> = titleAndSubtitle
    /**
     * Each access runs the whole titleAndSubtitle selection again.
     */
    val title: String get() = titleAndSubtitle.first
    val subtitle: String get() = titleAndSubtitle.second
    val name: String get() = displayName
    val fullAddress: String get() = formattedName
    val house: String? get() = houseNumberComponent?.name
    val street: String get() = streetLine
    /**
     * Reads and writes go straight through to position.
     */
    var location: GeoPoint?
        get() = position
        set(value) { position = value }
    val coordinates: GeoPoint? get() = position
    fun pointInfo(): AddressType? = types
    // a pickup point / named place carries an alias component
    val pickupPoint: AddressComponent? get() = aliasComponent
    /**
     * With an empty display name this falls back to "lat, lng" from position, or "" when position
     * is null too.
     */
    val addressOrCoordinates: String
        get() = displayName.ifEmpty { position?.let { "${it.latitude}, ${it.longitude}" } ?: "" }
}
