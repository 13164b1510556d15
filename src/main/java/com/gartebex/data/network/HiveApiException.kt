/*
 * Unchecked exception holding a numeric error code and its message.
 */
package com.gartebex.data.network

data class HiveApiException(val code: Int, override val message: String) : RuntimeException()
