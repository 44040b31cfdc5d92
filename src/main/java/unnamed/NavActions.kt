package unnamed

import androidx.navigation.NavHostController

/** A navigation action of a toolbar screen: kinds 4 (notifications) and 28 (followed creators) go back. */
class NavAction(private val nav: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        nav.popBackStack()
    }
}

/** A navigation callback of a toolbar screen: kind 10 opens the creator page of an id; kind 0 opens a route. */
class NavCallback(private val nav: NavHostController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            10 -> nav.navigate("creator/$arg")
            else -> if (arg is String && arg.isNotBlank()) nav.navigate(arg)
        }
    }
}
