package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class covers several settings-menu actions. type picks which one invoke runs.
 */
public final class PlayerSettingsAction implements Function0 {

    public final PlayerSettingsViewModel owner;
    public final int type;

    public PlayerSettingsAction(PlayerSettingsViewModel owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Unit unit = Unit.INSTANCE;
        PlayerSettingsViewModel owner = this.owner;
        // Every type shows the menu. 0 opens the root on the Speed page, 1 also resets, and 2 only
        // shows it. Any other value opens the root on the Quality page.
        switch (type) {
            case 0:
                SettingsNavigator navigator = (SettingsNavigator) owner.navigatorState.getValue();
                navigator.navigateTo(navigator.root);
                owner.setMenuVisible(true);
                owner.currentPage.setValue(SettingsPage.Speed);
                return unit;
            case 1:
                owner.setMenuVisible(true);
                owner.reset();
                return unit;
            case 2:
                owner.setMenuVisible(true);
                return unit;
            default:
                SettingsNavigator navigator2 = (SettingsNavigator) owner.navigatorState.getValue();
                navigator2.navigateTo(navigator2.root);
                owner.setMenuVisible(true);
                owner.currentPage.setValue(SettingsPage.Quality);
                return unit;
        }
    }
}
