/*
 * Reads one element by switching on the lexer's next token: tokens 1 and 0 call k with true and
 * false, token 6 calls i with the scope and casts the result to JsonElement, token 8 calls h, and
 * any other token reports an error.
 */
package unnamed

import kotlin.Unit
import kotlinx.serialization.json.JsonElement

class JsonValueReader(
    val reader: a50
) {
    suspend fun invoke(scope: uf0, unit: Unit): Any? {
        val lexer = reader.c as su4
        val token = lexer.v()
        if (token == 1.toByte()) return reader.k(true)
        if (token == 0.toByte()) return reader.k(false)
        if (token != 6.toByte()) {
            if (token != 8.toByte()) {
                su4.o(lexer, "Can't begin reading element, unexpected token", 0, null, 6)
                throw NullPointerException()
            }
            return reader.h()
        }
        return reader.i(scope) as JsonElement
    }
}
