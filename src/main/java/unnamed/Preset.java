package unnamed;

/**
 * The playlist-wide settings a PlaylistData carries as its config (the served HLS library has no
 * such field); nothing reads members of it.
 */
public final class Preset {
}
