package unnamed

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** AppNavGraph's navArgument blocks, by kind: each argument's type and, for the query arguments, its default. */
class ArgumentConfig(private val kind: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        when (kind) {
            // drama/{dramaId}?targetEpisodeId=&returnToFeed=
            13 -> { builder.type = NavType.IntType; builder.defaultValue = -1 }
            14 -> { builder.type = NavType.BoolType; builder.defaultValue = false }
            // player/{episodeId}/{dramaId}/{episodeNumber}?fromFeed=
            19 -> { builder.type = NavType.BoolType; builder.defaultValue = false }
            // legal?terms=
            23 -> builder.type = NavType.BoolType
            // search?scope=
            25 -> { builder.type = NavType.StringType; builder.defaultValue = "All" }
            // dramaId, episodeId, episodeNumber, starId, creatorId
            else -> builder.type = NavType.IntType
        }
    }
}

/** The profile list pages AppNavGraph registers by their own route. */
enum class Tab(@JvmField val route: String) {
    SECOND("drama_follows"),
    THIRD("favorites")
}
