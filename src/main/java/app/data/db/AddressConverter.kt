package app.data.db

import androidx.room.TypeConverter
import app.network.model.AddressNetworkModel
import com.google.gson.Gson

/** Stores a saved address's AddressNetworkModel as JSON in the myAddress table. */
class AddressConverter {

    @TypeConverter
    fun fromAddress(address: AddressNetworkModel): String = Gson().toJson(address)

    @TypeConverter
    fun toAddress(json: String): AddressNetworkModel = Gson().fromJson(json, AddressTypeToken().type)
}
