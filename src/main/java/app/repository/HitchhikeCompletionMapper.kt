/*
 * Maps an id/key response to a Single that emits it once the fetchAllRecords Completable
 * completes.
 */
package app.repository

import app.network.model.IdKeyNetworkModel
import io.reactivex.rxjava3.core.Single

class HitchhikeCompletionMapper(private val authRepository: AuthRepository) : (IdKeyNetworkModel) -> Single<IdKeyNetworkModel> {
    override fun invoke(it: IdKeyNetworkModel): Single<IdKeyNetworkModel> {
        // resetLocalData runs as soon as invoke is called, before anything subscribes to the
        // returned Single.
        authRepository.dataSource.resetLocalData()

        return authRepository.dataSource.fetchAllRecords().toSingleDefault(it)
    }
}
