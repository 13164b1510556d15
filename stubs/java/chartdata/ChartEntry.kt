// Stand-in for MPAndroidChart (not served): an entry with the object it carries.
package chartdata

open class ChartEntry(val data: Any?)
