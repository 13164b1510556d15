/*
 * On e(), takes b of the stored h_2 as c_2 and calls d(true), e(true), then b() on its k().
 */
package app.remote

import android.os.RemoteException
import c0.h_2
import app.remote.c_2
import r1.g_2

internal class RemoteCallback(ref: h_2) : g_2() {

    private val ref: c_2.e = ref

    @Throws(RemoteException::class)
    override fun e() {
        val map = (ref as h_2).b as c_2
        map.k().d(true)
        map.k().e(true)
        map.k().b()
    }
}
