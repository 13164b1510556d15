/*
 * Parcelable holder for a phone number and a return screen key, both nullable. writeToParcel and
 * CREATOR move them as two strings, so the order of writes and reads must match.
 */
package com.gartebex.ui.navigation

import android.os.Parcel
import android.os.Parcelable

class ConfirmRegistrationScreenData(val phoneNumber: String?, val backToScreenKey: String?) :
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phoneNumber)
        out.writeString(backToScreenKey)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfirmRegistrationScreenData> {
            override fun createFromParcel(parcel: Parcel): ConfirmRegistrationScreenData {
                // The reads follow the order of writeToParcel, phone number first and then the
                // key. Swapping them would silently swap the values.
                return ConfirmRegistrationScreenData(
                    phoneNumber = parcel.readString(),
                    backToScreenKey = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ConfirmRegistrationScreenData?> {
                return arrayOfNulls(size)
            }

        }
    }
}
