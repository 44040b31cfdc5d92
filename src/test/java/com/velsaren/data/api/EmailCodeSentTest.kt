/*
 * Checks that decoding EmailCodeSent ignores an unknown extra key but still requires message: a
 * body without it must throw SerializationException, so message has no default value.
 */
package com.velsaren.data.api

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class EmailCodeSentTest {
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun messageIsRequired() {
        assertEquals("sent", json.decodeFromString<EmailCodeSent>("""{"message":"sent","extra":1}""").message)
        try {
            json.decodeFromString<EmailCodeSent>("""{"extra":1}""")
            // Reached only when decoding succeeds; the AssertionError is not a
            // SerializationException, so the catch below lets it escape and fail the test.
            throw AssertionError("a body without message decoded")
        } catch (expected: SerializationException) {
        }
    }
}
