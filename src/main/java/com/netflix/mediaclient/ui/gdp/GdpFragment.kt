/*
 * Shows a game detail screen for one game id inside a Compose view and handles the screen's play,
 * share, back and related-game actions. The fragment reads its arguments and fetches through an
 * activity-scoped GdpViewModel, then renders a loading, error or full detail page from the view
 * model's state. Click handlers are lambdas built in the fragment that call private companion
 * helpers, which start activities through the fragment's host. String constants go through
 * decryptString, whose key table is built once and reused by every later call. The companion's key
 * fields must be set, as its init block does, before newInstance runs.
 */
package com.netflix.mediaclient.ui.gdp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.netflix.imageloader.ImageRepository
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.gdp.compose.GameDetailErrorPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailLoadingPage
import com.netflix.mediaclient.ui.gdp.compose.GameDetailPage
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.mediaclient.ui.gdp.viewmodel.GameDetailPageData
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModel
import com.netflix.mediaclient.ui.gdp.viewmodel.GdpViewModelFactory
import com.netflix.mediaclient.ui.gdp.viewmodel.SimilarGame
import com.netflix.mediaclient.util.GameUtils
import app.logging.BaseLogger
import provider.ProvideImageRepository
import com.netflix.games.discovery.uiInfra.api.DiscoveryRepo as RetryPolicy
import unnamed.BackoffRetry
import unnamed.StringTable

// Lazily built XOR key table used to decode the encoded string constants.
private var decodeTable: CharArray? = null

/**
 * XORs each character with the table entry at the same index, so output length equals input length
 * and applying it twice gives back the input.
 */
fun String.decryptString(): String {
    var table = decodeTable
    if (table == null) {
        // The table is filled on first use only and kept in decodeTable, so every later call
        // reuses the same entries.
        table = CharArray(32767)
        decodeTable = table
        var seed = 3
        for (index in 0 until 32767) {
            // Each entry depends on the previous seed and the index, and the modulo keeps every
            // entry in 0 to 62.
            seed = (seed + (seed xor index) + 75) % 63
            table[index] = seed.toChar()
        }
    }
    val source = toCharArray()
    val result = CharArray(length)
    for (index in indices) {
        result[index] = (source[index].code xor table[index].code).toChar()
    }
    return String(result)
}

/**
 * Detail screen for a single game, rendered entirely in Compose; launch, share and navigation
 * happen through the companion helpers.
 */
class GdpFragment : NetflixFragment() {
    private val support: RetryPolicy = BackoffRetry.create()
    /**
     * Lazy, so requireActivity is only reached on first access, which happens while composing once
     * the fragment is attached.
     */
    private val imageRepository: ImageRepository by lazy { createImageRepository(this) }

    private lateinit var viewModel: GdpViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Falls back to -1 when the fragment has no arguments bundle or the key is absent.
        val gameId = arguments?.getInt("".decryptString()) ?: -1
        val sharedMetadataUUID = arguments?.getString("".decryptString())
        // Scoped to the activity, so fragments in the same activity share one GdpViewModel, and
        // the factory's arguments only take effect when no instance exists yet.
        viewModel = ViewModelProvider(
            requireActivity(),
            GdpViewModelFactory(support, gameId, sharedMetadataUUID)
        ).get(GdpViewModel::class.java)
        // Called on every view creation, so a recreated view starts a new fetch.
        viewModel.fetchGame()

        return ComposeView(requireContext()).apply composeView@{
            // Keeps the composition alive until the view tree's lifecycle owner is destroyed
            // rather than on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProvideImageRepository(imageRepository) {
                    // Collects only while the lifecycle is at least STARTED, so updates stop while
                    // the screen is in the background.
                    val state = viewModel.state.collectAsStateWithLifecycle()
                    // Both Loading and Uninitialized show the loading page, so the page never
                    // renders without data.
                    when (state.value) {
                        is Async.Loading, Async.Uninitialized -> GameDetailLoadingPage()
                        is Async.Fail -> GameDetailErrorPage()
                        is Async.Success -> {
                            (state.value as Async.Success<GameDetailPageData>).invoke().apply {
                                // Inside apply, bare names such as gameName and packageName are
                                // properties of the loaded GameDetailPageData.
                                GameDetailPage(
                                    gameTitle = gameName,

                                    developerName = moreGameDetails.developer.orEmpty(),

                                    backdropUrl = landscapeBillboardImageUrl,

                                    posterUrl = portraitBillboardImageUrl,

                                    provider = moreGameDetails.genre,

                                    isInList = isInstalled(packageName),

                                    onPlayClick = getGameOnClick(this),

                                    onMyListClick = shareOnClick(this),

                                    tagline = supplementalMessage,

                                    synopsis = synopsis,

                                    availableModes = moreGameDetails.modes,

                                    mediaOrientation = orientation,

                                    mediaItems = mediaList,

                                    similarGames = relatedGames,

                                    onGameCardClick = onRelatedGameClick(this@composeView),

                                    contentAdvisory = advisory,

                                    maturityRatingLabel = certificationDescription,

                                    moreDetails = moreGameDetails,

                                    onBackClick = { navigateBack(this@GdpFragment) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when a launch intent exists for the package; a detached fragment (null context)
     * yields false.
     */
    private fun isInstalled(packageName: String): Boolean =
        context?.packageManager?.getLaunchIntentForPackage(packageName) != null

    /**
     * Returns a lambda that captures this fragment, so the click runs against the fragment that
     * built it.
     */
    @Composable
    private fun getGameOnClick(data: GameDetailPageData): () -> Unit = {
        launchGame(this, data)
    }

    @Composable
    private fun shareOnClick(data: GameDetailPageData): () -> Unit = {
        shareGame(data, this)
    }

    /**
     * The ComposeView is passed in so the launch uses the view's context after the activity is
     * finished.
     */
    @Composable
    private fun onRelatedGameClick(view: ComposeView): (SimilarGame) -> Unit = {
        launchSimilarGame(this, view, it)
    }

    /**
     * The logger base is given a decoded tag when the companion is first loaded.
     */
    companion object : BaseLogger("".decryptString()) {
        const val TAG = ""
        private lateinit var sharedMetadataUUIDKey: String
        private lateinit var gameIdKey: String

        /**
         * Runs once when the companion loads, so the lateinit keys are set before newInstance
         * reads them.
         */
        init {
            initStrings(false)
        }

        /**
         * With true it first runs the false path and then assigns both keys again; with false it
         * only assigns them.
         */
        @JvmStatic
        fun initStrings(isRunning: Boolean) {
            if (isRunning) initStrings(false)
            sharedMetadataUUIDKey = "".decryptString()
            gameIdKey = "".decryptString()
        }

        /**
         * Stores the id and UUID under the decoded keys; the UUID may be null.
         */
        fun newInstance(gameId: Int, sharedMetadataUUID: String?) =
            GdpFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(gameIdKey, gameId)
                    putSerializable(sharedMetadataUUIDKey, sharedMetadataUUID)
                }
            }


        /**
         * When the share button is clicked allows the player to share the title info.
         */
        private fun shareGame(
            gameDetailPageData: GameDetailPageData,
            fragment: GdpFragment
        ) {
            val sharingIntent = Intent("".decryptString())
            sharingIntent.putExtra("".decryptString(), gameDetailPageData.gameName)
            // The message places the package name between two decoded pieces.
            val shareMessage = "".decryptString() +
                    gameDetailPageData.packageName + "".decryptString()
            sharingIntent.putExtra("".decryptString(), shareMessage)
            sharingIntent.type = "".decryptString()
            // Assigning flags replaces any earlier flags on the intent rather than adding to them.
            sharingIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // The chooser's title is the package name, not the game's display name.
            fragment.startActivity(Intent.createChooser(sharingIntent, gameDetailPageData.packageName))
        }

        /**
         * When the back button is clicked will navigate back to previous page.
         */
        private fun navigateBack(fragment: GdpFragment) {
            // Delegates to the activity's back handling, so the result depends on the host's back
            // stack.
            fragment.requireActivity().onBackPressed()
        }

        /**
         * When the game is clicked there are two cases that are handled
         * The game is installed on the device will start the game's launch activity
         * The game is not installed on the device will open a view intent built from the package name
         */
        private fun launchGame(fragment: GdpFragment, gameDetailPageData: GameDetailPageData) {
            val packageName = gameDetailPageData.packageName
            // Installed check uses the nullable context; a detached fragment falls through to the
            // not-installed branch.
            if (fragment.context?.packageManager?.getLaunchIntentForPackage(packageName) != null) {
                val installedGameIntent: Intent? = fragment.requireActivity().packageManager.getLaunchIntentForPackage(
                    gameDetailPageData.packageName
                )
                // Adds the package name and both UUIDs as extras so the launched game receives
                // them.
                installedGameIntent?.let {
                    it.putExtra(
                        "".decryptString(), gameDetailPageData.packageName
                    )
                    it.putExtra(
                        StringTable.get(7822).decryptString(), gameDetailPageData.sharedUuid
                    )
                    it.putExtra(
                        "".decryptString(),
                        gameDetailPageData.sharedMetadataUUID
                    )
                    fragment.requireActivity().startActivity(it)
                    Log.info(
                        logTag,
                        "".decryptString() + gameDetailPageData.packageName
                    )
                }
            } else {
                // The target URI is a decoded prefix followed by the package name.
                val uri = Uri.parse("".decryptString() + gameDetailPageData.packageName)
                val installedGameIntent = Intent("".decryptString(), uri)
                // verify there is somewhere to handle the intent and start it.
                if (installedGameIntent.resolveActivity(
                        fragment.requireActivity().packageManager
                    ) != null
                ) {
                    fragment.requireActivity().startActivity(installedGameIntent)
                } else {
                    // Reached only when no installed activity can handle the view intent; the user
                    // is told through a short toast.
                    Log.error(
                        logTag,
                        "".decryptString()
                    )
                    Toast.makeText(
                        fragment.requireContext(),
                        com.netflix.nfgsdk.R.string.browser_unavailable,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                // Logged after either outcome of the view-intent attempt.
                Log.info(
                    logTag,
                    "".decryptString() +
                            gameDetailPageData.packageName
                )
            }
        }

        /**
         * When a related game is clicked finishes the current activity and launches the selected game by its id.
         */
        private fun launchSimilarGame(
            fragment: GdpFragment,
            view: ComposeView,
            similarGame: SimilarGame
        ) {
            // finish only asks the activity to close, so the view's context is still usable for
            // the launch that follows.
            fragment.requireActivity().finish()
            GameUtils.launchCode(
                id = similarGame.id,
                context = view.context,
                sharedMetadataUUID = similarGame.sharedMetadataUUID
            )
        }

        /**
         * Fetched from the activity, so the repository instance comes from
         * ImageRepository.getInstance for that activity.
         */
        private fun createImageRepository(fragment: GdpFragment): ImageRepository =
            ImageRepository.getInstance(fragment.requireActivity())
    }
}
