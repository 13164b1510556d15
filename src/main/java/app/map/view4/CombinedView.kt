/*
 * Merges the map fragment view contract with Moxy's MvpView so a presenter can target one type.
 */
package app.map.view4

import app.map4.MapFragmentView
import moxy.MvpView

interface CombinedView : MapFragmentView, MvpView
