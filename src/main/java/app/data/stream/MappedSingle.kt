package app.data.stream

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

/** A Single mapped through another Single (DatabaseDataSource.getWorkStatus returns one). */
typealias MappedSingle = SingleFlatMap<*, *>
