package unnamed

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

// Coroutine body that hands the id to the controller's repository.
fun ContentController.repositoryUpdateTask(id: String): suspend CoroutineScope.() -> Unit = {
    repository.update(id)
}

// Coroutine body that loads the id through the controller and returns its result.
fun ContentController.loadTask(id: String): suspend CoroutineScope.() -> Any? = {
    load(id)
}
