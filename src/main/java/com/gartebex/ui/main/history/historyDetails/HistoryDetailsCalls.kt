package com.gartebex.ui.main.history.historyDetails

import app.geo.mapping.PaymentPreference
import app.map2.AlertDialogBuilder
import app.map2.DialogHolder
import app.model.Month
import app.repository.ServiceRepository

// The currency sign of the service, written after each price
internal val ServiceRepository.currentServiceName: String
    get() = getCurrency().orEmpty()

// The client's default service with its payment method (repeat / return trip)
internal fun ServiceRepository.loadDefaultService() = setServiceDefault()

// "Delete from history" confirmed in the dialog
internal fun HistoryDetailsPresenter.cancelOrder() = deleteOrder()

internal fun Month.Companion.fromDate(date: String) = fromCompletionDate(date)

internal val PaymentPreference.PersonalAccountPayment.textFromResource: Int
    get() = titleRes

internal val PaymentPreference.ContractorPayment.textFromResource: Int
    get() = titleRes

internal fun DialogHolder.hide() = dismiss()

// The dialog's texts; its "neutral" answer is the builder's positive button
internal var AlertDialogBuilder.title: String?
    get() = null
    set(value) = setTitle(value)

internal var AlertDialogBuilder.message: String?
    get() = null
    set(value) = setMessage(value.orEmpty())

internal var AlertDialogBuilder.negativeText: String?
    get() = null
    set(value) = setNegativeText(value)

internal var AlertDialogBuilder.neutralText: String?
    get() = null
    set(value) = setPositiveText(value)

internal fun AlertDialogBuilder.onNeutral(action: () -> Unit) = setPositiveListener { action() }
