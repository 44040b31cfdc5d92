package unnamed;

/** The switch map javac builds for RecoveryScreenContent's switch over RecoveryError (1 to 5 in declaration order). */
final class RecoveryErrorMappings {
    static final int[] $SwitchMap$unnamed$RecoveryError = new int[RecoveryError.values().length];

    static {
        for (RecoveryError error : RecoveryError.values()) {
            $SwitchMap$unnamed$RecoveryError[error.ordinal()] = error.ordinal() + 1;
        }
    }
}
