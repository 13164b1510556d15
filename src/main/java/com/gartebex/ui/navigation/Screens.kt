/*
 * Central registry of string screen keys and a factory that turns a key plus an optional untyped
 * payload into the matching Cicerone screen. Callers pass one of the constants below with whatever
 * object that screen expects; createFrom casts the payload to that screen's argument type and
 * builds the screen. Key and payload type must agree between caller and branch, because a
 * mismatched non-null payload fails the cast at run time. Unknown keys yield null.
 */
package com.gartebex.ui.navigation

import app.geo.mapping.PaymentPreference

import app.ride.CardAdditionRef
import app.ride.ClientAddress
import app.ride.CommentWithOrderId
import app.ride.OptionsWithOrderId
import app.ride.RideOrder
import app.ride.MyAddress
import app.ride.ShortOrderInfo
import app.ride.WaitingCarInfo

import ru.terrakok.cicerone.android.support.SupportAppScreen
import app.ride.SavedPlace
import app.ride.TripOrder

/**
 * Stateless singleton holding only compile-time key constants and the factory.
 */
object Screens {
    /**
     * Every key declared here has its own branch in createFrom and all values are distinct, so
     * each key reaches exactly one branch; a new key needs a matching branch or createFrom returns
     * null for it.
     */
    const val BONUSES_REGISTRATION_SCREEN = "bonusesRegistrationFragment"
    const val MY_ORDERS_SCREEN = "myOrdersScreen"
    const val LOGIN_SCREEN = "loginFragment"
    const val CONFIRM_REGISTRATION_SCREEN = "confirmRegistrationFragment"
    const val ORDERS_LIST_SCREEN = "orderStatusList"
    const val HISTORY_SCREEN = "historyFragment"
    const val HISTORY_DETAILS_SCREEN = "historyItemDetailsFragment"
    const val PROFILE_SCREEN = "profileFragment"
    const val SETTINGS_SCREEN = "settingsFragment"
    const val MY_ADDRESS_SCREEN = "myAddressFragment"
    const val MY_ADDRESS_DETAILS_SCREEN = "myAddressDetailsFragment"
    const val ORDER_CREATION_SCREEN = "orderCreationScreenFragment"
    const val DEPARTURE_ADDRESS_GEOCODING_SCREEN = "addressDepartureFragment"
    const val MY_ADDRESS_GEOCODING_SCREEN = "myAddressGeocodingFragment"
    const val DEPARTURE_MAP_SCREEN = "departureMapFragment"
    const val ORDER_PROCESSING_SCREEN = "orderProcessingFragment"
    const val AGREEMENT_SCREEN = "agreementFragment"
    const val MAIN_ACTIVITY = "MainActivity"
    const val DESTINATION_ADDRESS_GEOCODING_SCREEN = "addressDestinationFragment"
    const val PROCESSING_DESTINATION_ADDRESS_GEOCODING_SCREEN = "processingAddressDestinationFragment"
    const val ORDER_WAITING_SCREEN = "taxiWaitingFragment"
    const val ORDER_COMPLETION = "orderCompletionFragment"
    const val SERVICE_NOT_SUPPORTED_OVERLAY_SCREEN = "serviceNotSupportedOverlayFragment"
    const val NO_SERVICE_ZONE_OVERLAY_SCREEN = "noServiceZoneOverlayFragment"
    const val ABOUT_APP_SCREEN = "AboutAppFragment"
    const val DESTINATION_ADDRESSES_SCREEN = "destinationAddressesFragment"
    const val PROCESSING_DESTINATION_ADDRESSES_SCREEN = "processingDestinationAddressesFragment"
    const val ADDRESS_DETAILS_EDIT_SCREEN = "addressDetailsEditFragment"
    const val PAYMENT_SELECTION_SCREEN = "paymentSelectionFragment"
    const val ORDER_PROLONGATION_SCREEN = "orderProlongationFragment"
    const val EDIT_PROFILE_EMAIL_SCREEN = "editProfileEmailFragment"
    const val EDIT_PROFILE_NAME_SCREEN = "editProfileNameFragment"
    const val RATING_SCREEN = "ratingScreen"
    const val ADDITION_CARD_SCREEN = "additionCardFragment"
    /**
     * Matching in createFrom is exact and case-sensitive, and key values mix casing styles, so
     * callers must use the constant rather than a retyped string.
     */
    const val RANGE_OPTIONS_SCREEN = "RangeOptionsFragment"
    const val BONUS_INFO_SCREEN = "bonusInfoFragment"
    const val REPLENISHMENT_SCREEN = "replenishmentFragment"
    const val REPLENISHMENT_SELECTION_SCREEN = "replenishmentSelectionFragment"
    const val EDIT_ORDER_OPTIONS_SCREEN = "editOrderOptionsFragment"
    const val TIME_PICKER_SCREEN = "timePickerFragment"
    const val BONUSES_TYPE_BASIC_SCREEN = "bonusesTypeBasicFragment"
    const val BONUSES_TYPE_VIP_SCREEN = "bonusesTypeVipFragment"
    const val BONUS_PAYMENT_SCREEN = "bonusPaymentFragment"
    const val EDIT_ORDER_COMMENT_SCREEN = "editOrderCommentFragment"
    const val ONE_SCREEN_ORDER_CREATION = "oneScreenOrderCreationFragment"
    const val FAIL_SCREEN_FRAGMENT = "failScreenFragment"
    const val QR_CODE_GENERATE_SCREEN = "qrCodeGenerateFragment"
    const val SEARCH_ON_MAP_SCREEN = "searchOnMapFragment"
    const val HITCHHIKING_FILTER_SCREEN = "hitchhikingFilterFragment"
    const val HITCHHIKING_EDIT_TICKET = "HitchhikingEditTicket"
    const val HITCHHIKING_CREATE_TICKET = "HitchhikingCreateTicket"

    /**
     * Returns a new screen for screenKey, or null when no branch matches. data defaults to null,
     * which every branch except RATING_SCREEN accepts; for example createFrom(SETTINGS_SCREEN)
     * gives a SettingsScreen and createFrom("unknown") gives null.
     */
    fun createFrom(screenKey: String, data: Any? = null): SupportAppScreen? {
        return when (screenKey) {
            // Casts are not checked against the key: a payload of the wrong non-null type, such as
            // a Long here, throws ClassCastException when createFrom runs.
            LOGIN_SCREEN -> LoginScreen(data as String?)
            PROFILE_SCREEN -> ProfileScreen()
            RANGE_OPTIONS_SCREEN -> RangeOptionsScreen()
            PAYMENT_SELECTION_SCREEN -> PaymentSelectionScreen(data as Long?)
            MY_ADDRESS_SCREEN -> MyAddressScreen()
            MY_ADDRESS_DETAILS_SCREEN -> MyAddressDetailsScreen(data as MyAddress?)
            MY_ADDRESS_GEOCODING_SCREEN -> MyAddressGeocodingScreen(data as GeocodingScreenData?)
            SETTINGS_SCREEN -> SettingsScreen()
            TIME_PICKER_SCREEN -> TimePickerScreen()
            DESTINATION_ADDRESSES_SCREEN -> DestinationAddressesScreen()
            HISTORY_SCREEN -> HistoryScreen()
            HISTORY_DETAILS_SCREEN -> HistoryDetailsScreen(data as ShortOrderInfo?)
            BONUSES_REGISTRATION_SCREEN -> BonusesRegistrationScreen()
            BONUSES_TYPE_BASIC_SCREEN -> BonusesTypeBasicScreen()
            BONUSES_TYPE_VIP_SCREEN -> BonusesTypeVipScreen()
            BONUS_PAYMENT_SCREEN -> BonusPaymentScreen()
            BONUS_INFO_SCREEN -> BonusInfoScreen()
            // Picks the constructor by runtime type instead of casting: a Long goes to
            // createdOrderId, a ClientAddress to clientAddressForEdit, and anything else,
            // including null, uses the default constructor.
            ADDRESS_DETAILS_EDIT_SCREEN -> when(data) {
                is Long -> AddressDetailsEditScreen(createdOrderId = data)
                is ClientAddress -> AddressDetailsEditScreen(clientAddressForEdit = data)
                else -> AddressDetailsEditScreen()
            }
            DEPARTURE_MAP_SCREEN -> DepartureMapScreen()
            DEPARTURE_ADDRESS_GEOCODING_SCREEN -> AddressDepartureScreen(data as GeocodingScreenData?)
            DESTINATION_ADDRESS_GEOCODING_SCREEN -> AddressDestinationScreen(data as GeocodingScreenData?)
            QR_CODE_GENERATE_SCREEN -> QrCodeGenerateScreen(data as String?)
            REPLENISHMENT_SCREEN -> ReplenishmentScreen(data as PaymentPreference.PaymentChoice?)
            REPLENISHMENT_SELECTION_SCREEN -> ReplenishmentSelectionScreen(data as PaymentPreference.PaymentChoice?)
            ORDER_CREATION_SCREEN -> OrderCreationScreen(data as String?)
            ORDER_PROLONGATION_SCREEN -> OrderProlongationScreen(data as RideOrder?)
            ORDER_PROCESSING_SCREEN -> OrderProcessingScreen(data as Long?)
            ORDER_WAITING_SCREEN -> OrderWaitingScreen(data as WaitingCarInfo?)
            MAIN_ACTIVITY -> MainActivityScreen()
            ORDER_COMPLETION -> OrderCompletionScreen(data as Long?)
            ONE_SCREEN_ORDER_CREATION -> OneScreenOrderCreation()
            MY_ORDERS_SCREEN -> MyOrdersScreen()
            FAIL_SCREEN_FRAGMENT -> FailScreen(data as FailScreenData?)
            SERVICE_NOT_SUPPORTED_OVERLAY_SCREEN -> ServiceNotSupportedOverlayScreen()
            NO_SERVICE_ZONE_OVERLAY_SCREEN -> NoServiceZoneOverlayScreen()
            AGREEMENT_SCREEN -> AgreementScreen(data as String?)
            ABOUT_APP_SCREEN -> AboutAppScreen()
            EDIT_PROFILE_EMAIL_SCREEN -> EditProfileEmailScreen()
            EDIT_PROFILE_NAME_SCREEN -> EditProfileNameScreen()
            CONFIRM_REGISTRATION_SCREEN -> ConfirmRegistrationScreen(data as ConfirmRegistrationScreenData?)
            ORDERS_LIST_SCREEN -> OrdersListScreen()
            EDIT_ORDER_OPTIONS_SCREEN -> EditOrderOptionsScreen(data as OptionsWithOrderId?)
            EDIT_ORDER_COMMENT_SCREEN -> EditOrderCommentScreen(data as CommentWithOrderId?)
            SEARCH_ON_MAP_SCREEN -> SearchOnMapScreen(data as SearchOnMapScreenData?)
            ADDITION_CARD_SCREEN -> AdditionCardScreen(data as CardAdditionRef?)
            // The only non-nullable cast: data must be a non-null Long order id or the cast
            // throws; navigationType is always null from here.
            RATING_SCREEN -> RatingScreen(data as Long, null)
            // Reuses AddressDestinationScreen, so this key and
            // DESTINATION_ADDRESS_GEOCODING_SCREEN build the same screen type from the same
            // payload type.
            PROCESSING_DESTINATION_ADDRESS_GEOCODING_SCREEN -> AddressDestinationScreen(data as GeocodingScreenData?)
            // The cast binds before the elvis, so a null payload becomes order id -1, e.g.
            // createFrom(PROCESSING_DESTINATION_ADDRESSES_SCREEN) passes -1L; the list argument is
            // always empty from here.
            PROCESSING_DESTINATION_ADDRESSES_SCREEN -> ProcessingDestinationAddressesScreen(data as Long? ?: -1L, emptyList())
            HITCHHIKING_FILTER_SCREEN -> HitchhikingFilterScreen()
            // Without a SavedPlace this falls back to the hitchhiking filter screen, so a null
            // payload still yields a screen rather than null.
            HITCHHIKING_CREATE_TICKET -> (data as SavedPlace?)?.let { HitchhikingCreateTicketScreen(it) } ?: HitchhikingFilterScreen()
            // Likewise, a missing TripOrder leads to MyOrdersScreen instead of the edit screen.
            HITCHHIKING_EDIT_TICKET -> (data as TripOrder?)?.let { HitchhikingEditTicketScreen(it) } ?: MyOrdersScreen()
            else -> null
        }
    }
}
