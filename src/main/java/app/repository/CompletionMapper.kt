/*
 * Maps an id/key response to a Single that runs the data source's deferClearRecords Completable
 * and then emits that same response.
 */
package app.repository

import app.network.model.IdKeyNetworkModel
import io.reactivex.rxjava3.core.Single

class CompletionMapper(private val authRepository: AuthRepository) :
    (IdKeyNetworkModel) -> Single<IdKeyNetworkModel> {

    override fun invoke(it: IdKeyNetworkModel): Single<IdKeyNetworkModel> {
        // If the Completable fails, its error reaches subscribers in place of the response.
        return authRepository.dataSource.deferClearRecords().toSingleDefault(it)
    }
}
