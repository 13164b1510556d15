// Stand-in for MPAndroidChart (not served): a gradient colour under the shrunk build's short name.
package q

class a_2(val startColor: Int, val endColor: Int)
