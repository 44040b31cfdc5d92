package unnamed

class SuspendTextTask(private val text: String) {
    /**
     * Each call passes the same text to relaunch.
     */
    suspend fun run() {
        ServiceLocator.relaunch(text)
    }
}
