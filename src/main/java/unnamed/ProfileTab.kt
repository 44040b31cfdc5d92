package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.Flow

/**
 * The profile tab (route "profile"): ProfileScreenComponents.profileScreen with its callbacks bound to
 * routes. [open] navigates (the caller asks for a login first where a page needs one: "payment" and the
 * account pages); [selected] is true while the tab is shown; [reselections] emits when the tab is tapped
 * again (back to the top and reload).
 */
@Composable
fun ProfileTab(
    store: ContentCacheStore,
    selected: Boolean,
    reselections: Flow<*>,
    open: (String) -> Unit,
    onLogout: () -> Unit,
    onCheckUpdate: () -> Unit,
) {
    val loggedIn by store.isLoggedIn.collectAsState(false)
    val checkInStatus: suspend (Int) -> RewardsStatus? = { ServiceLocator.api.getRewardsStatus().data }
    @Suppress("UNCHECKED_CAST") val loader = checkInStatus as Function2<Any?, Any?, Any?>
    ProfileScreenComponents.profileScreen(
        store, selected, loader,
        { open("payment") },            // balance card: recharge
        { open("login") },              // balance card: log in (guest)
        { open("settings") },           // "More": settings
        { open("check-in") },           // check-in card
        { open("check-in") },           // check-in card: check in
        { open("check-in") },           // header check-in chip
        { open("legal?terms=false") },  // "More": privacy policy
        { open("legal?terms=true") },   // "More": terms
        { open("invite-rewards") },     // card: invite friends
        { open("transactions") },       // card: transactions
        { open("account-security") },   // card: account security
        { open("watch_history") },      // card: watch history
        { open("drama_follows") },      // "My follows": followed dramas
        { open("favorites") },          // "My follows": favorites
        onLogout,                       // logout confirmed
        onCheckUpdate,                  // "More": check for updates
        loggedIn, reselections, currentComposer, 0,
    )
}
