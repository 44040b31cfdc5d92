package unnamed

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/** One block of a legal document: type is "heading" or "paragraph". Both keys are required. */
@Serializable(with = LegalParagraphSerializer::class)
data class LegalParagraph(@JvmField val type: String, @JvmField val text: String) {
    /** Used by LegalParagraphSerializer: seen has bit 0 for type and bit 1 for text. */
    constructor(type: String?, seen: Int, text: String?) : this(
        if (seen and 3 != 3) throw MissingFieldException(listOfNotNull("type".takeIf { seen and 1 == 0 }, "text".takeIf { seen and 2 == 0 }), "com.velsaren.data.local.LegalParagraph") else type!!,
        text!!
    )
}
