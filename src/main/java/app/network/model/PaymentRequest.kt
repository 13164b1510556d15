/*
 * Gson request body that wraps one payment method under "paymentMethod".
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class PaymentRequest(@SerializedName("paymentMethod") private var paymentMethod: PaymentMethod)
