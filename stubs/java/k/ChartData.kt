// Stand-in for MPAndroidChart (not served): its entries, data set and data under the shrunk build's short names.
package k

open class i_2(val x: Float, val y: Float, data: Any?) : chartdata.ChartEntry(data)

// A stacked bar entry: the day, its values (income, -spending), the day's statistics
class c_2(x: Float, val values: FloatArray, data: Any?) : i_2(x, values.filter { it > 0 }.sum(), data)

class b_2(val entries: List<c_2>) {
    var colors: List<q.a_2> = emptyList()

    // value labels are not drawn by the stand-in
    fun k0() {}
    fun l0(gradients: List<q.a_2>) { colors = gradients }
}

class a_2(vararg val sets: b_2)
