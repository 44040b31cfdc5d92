package unnamed;

import androidx.compose.runtime.DisposableEffectResult;

/**
 * The onDispose result of SemanticsAction kind 16 (R8's merged result class, kind 15), which records
 * the account the login screen replaces in ServiceLocator.lastAccountId. It releases nothing: the
 * resume check after the login (CoroutineTask3 case 4) runs once the screen has left and must still
 * find the value, which ServiceLocator.onLoginResumed then clears.
 */
public final class AccountIdRelease implements DisposableEffectResult {
    public final int kind;
    public final String accountId;

    public AccountIdRelease(int kind, String accountId) {
        this.kind = kind;
        this.accountId = accountId;
    }

    @Override
    public void dispose() {
    }
}
