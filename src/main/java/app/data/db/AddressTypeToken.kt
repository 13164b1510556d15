/*
 * Gson type token carrying the AddressNetworkModel type for JSON parsing.
 */
package app.data.db

import app.network.model.AddressNetworkModel
import com.google.gson.reflect.TypeToken

class AddressTypeToken internal constructor() : TypeToken<AddressNetworkModel>() {
}
