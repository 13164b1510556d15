/*
 * Names a tariff key and an optional list of option ids for JSON.
 */
package app.network.model

import com.google.gson.annotations.SerializedName

class TariffSelection (
    @SerializedName("tariffId")
    private val tariffId: Long,

    @SerializedName("options")
    private val options:List<Long>?
)
