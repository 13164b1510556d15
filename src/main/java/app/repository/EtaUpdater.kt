/*
 * Pushes the wait, in whole minutes, for the cached status's tariff from each estimation update
 * into the owner's tariffSubject.
 */
package app.repository

import app.ride.EstimationsOrder

internal class EtaUpdater(private val owner: RouteEstimator) :
    (EstimationsOrder) -> Unit {

    override fun invoke(estimations: EstimationsOrder) {
        // Nothing is emitted when no estimation's tariffId equals the cached id.
        estimations.estimationOrder.firstOrNull { it.tariffId == owner.dataSource.getCachedStatus()?.id }
            ?.let {
                // No submission time is reported as -1, less than a minute as 1
                val minutes = it.submissionTime?.div(60)?.toInt()
                owner.tariffSubject.onNext(
                    when (minutes) {
                        null -> -1
                        0 -> 1
                        else -> minutes
                    }
                )
            }
    }
}
