package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class covers several settings-menu actions. type picks which one invoke runs.
 */
public final class PlayerSettingsAction implements Function0 {

    public final PlayerControlsState owner;
    public final int type;

    public PlayerSettingsAction(PlayerControlsState owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        PlayerControlsState owner = this.owner;
        // 0 opens the Speed menu, 1 closes any open menu, 2 leaves it as it is. Any other value opens
        // the Quality menu.
        switch (type) {
            case 0:
                owner.openSettingsMenu(SettingsMenu.Speed);
                return unit;
            case 1:
                owner.dismissSettingsMenu();
                return unit;
            case 2:
                return unit;
            default:
                owner.openSettingsMenu(SettingsMenu.Quality);
                return unit;
        }
    }
}
