package unnamed;

import kotlinx.serialization.KSerializer;

/**
 * PasswordRecoveryResetRequest's companion: kotlinx.serialization finds the serializer through it.
 */
public final class PasswordRecoveryResetRequestCompanion {
    public final KSerializer serializer() {
        return PasswordRecoveryResetRequestSerializer.INSTANCE;
    }
}
