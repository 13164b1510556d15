package app.data.call

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.completable.CompletableToSingle

/** An API call with no result (RemoteDataSource returns Completable). */
typealias ApiCall = Completable

/** An API call that ends with a value (RemoteDataSource's CompletableToSingle, imported there as ApiCallWithData). */
typealias ApiCallWithData<T> = CompletableToSingle<T>
