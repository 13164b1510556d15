/*
 * Maps lowercase two-letter codes to flag drawable resource ids. The ArrayMap is filled once, when
 * the object is first used, and findFlag only reads it. Some keys share a drawable: "kk" and "kz"
 * both give flag_kz, "ka" and "ge" give flag_ge, and "en" gives flag_gb, so both language and
 * country codes work as keys.
 */
package app.map2

import androidx.collection.ArrayMap
import md.taxiclub.client.R

object FlagResources {

    /**
     * Keys are stored lowercase and lookups are exact, so "RU" finds nothing.
     */
    private val flagsByCountry = ArrayMap<String, Int>()

    init {
        flagsByCountry["ae"] = R.drawable.flag_ae
        flagsByCountry["ca"] = R.drawable.flag_ca
        flagsByCountry["cz"] = R.drawable.flag_cz
        flagsByCountry["cy"] = R.drawable.ic_cy

        flagsByCountry["ru"] = R.drawable.flag_ru
        flagsByCountry["ua"] = R.drawable.flag_ua
        flagsByCountry["by"] = R.drawable.flag_by
        flagsByCountry["be"] = R.drawable.flag_be

        flagsByCountry["kz"] = R.drawable.flag_kz
        flagsByCountry["kk"] = R.drawable.flag_kz
        flagsByCountry["us"] = R.drawable.flag_us
        flagsByCountry["en"] = R.drawable.flag_gb
        flagsByCountry["tr"] = R.drawable.flag_tr
        flagsByCountry["az"] = R.drawable.flag_az
        flagsByCountry["uz"] = R.drawable.flag_uz
        flagsByCountry["md"] = R.drawable.flag_md
        flagsByCountry["am"] = R.drawable.flag_am
        flagsByCountry["iq"] = R.drawable.flag_iq

        flagsByCountry["ge"] = R.drawable.flag_ge
        flagsByCountry["ka"] = R.drawable.flag_ge
        flagsByCountry["ro"] = R.drawable.flag_ro
        flagsByCountry["bg"] = R.drawable.flag_bg
        flagsByCountry["ee"] = R.drawable.flag_ee
        flagsByCountry["de"] = R.drawable.flag_de
        flagsByCountry["kg"] = R.drawable.flag_kg
        flagsByCountry["lt"] = R.drawable.flag_lt
        flagsByCountry["lv"] = R.drawable.flag_lv
        flagsByCountry["my"] = R.drawable.flag_my
        flagsByCountry["pl"] = R.drawable.flag_pl
        flagsByCountry["tj"] = R.drawable.flag_tj

    }

    /**
     * Returns null for a null, unknown or differently cased code: for example, "kk" gives
     * R.drawable.flag_kz and "fr" gives null.
     */
    fun findFlag(countryCode: String?): Int? {
        val flag = flagsByCountry[countryCode]

        return flag
    }

}
