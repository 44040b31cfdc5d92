package unnamed

class SuspendTextTask(private val text: String) {
    /**
     * Each call passes the same text to loadStoredToken.
     */
    suspend fun run() {
        ServiceLocator.loadStoredToken(text)
    }
}
