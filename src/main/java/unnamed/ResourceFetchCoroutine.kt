package unnamed

internal suspend fun runResourceFetch(
    gate: SingleFlightGate,
    request: ResourceRequest,
    force: Boolean,
    client: ResourceClient,
    key: String,
    index: Int,
) {
    // The gate sees only request.state; force, key and index go through the listener.
    gate.runExclusive(request.state, Listener(force, request, client, key, index))
}
