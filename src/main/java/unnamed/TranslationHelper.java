/*
 * Returns the translation response's value under the platform's "android:text" key, which is
 * whatever getValue gives for that key.
 */
package unnamed;

import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public abstract class TranslationHelper {
    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse viewTranslationResponse) {
        return viewTranslationResponse.getValue("android:text");
    }
}
