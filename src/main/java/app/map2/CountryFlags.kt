package app.map2

import md.taxiclub.client.R

// Picture resources for the icon names the service sends with its tariffs; the build ships one car picture.
object CountryFlags {
    fun getIconRes(icon: String?): Int = R.drawable.car_icon

    fun getFlagResource(icon: String?): Int = getIconRes(icon)
}
