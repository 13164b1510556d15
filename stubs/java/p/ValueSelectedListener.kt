// Stand-in for MPAndroidChart (not served): the value-selected listener under the shrunk build's short names.
package p

interface c_2 {
    // nothing selected
    fun c4()
    // a bar selected
    fun g5(entry: k.i_2?, highlight: m.c_2?)
}
