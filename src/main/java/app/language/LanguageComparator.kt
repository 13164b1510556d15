/*
 * Orders two languages by comparing their names in natural order.
 */
package app.language

import app.ride.Language

import java.util.Comparator

class LanguageComparator : Comparator<Language> {
	override fun compare(o1: Language, o2: Language): Int {
		return compareValues(o1.name, o2.name)
	}
}
