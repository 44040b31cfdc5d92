/*
 * Holds the one message string that kotlinx serialization reads or writes.
 */
package com.velsaren.data.api

import kotlinx.serialization.Serializable

@Serializable
data class EmailCodeSent(
    val message: String
)
