package com.netflix.cl.model

/**
 * Views the client log names.
 */
enum class AppView {
    login, ngdpUi, netflixGameUi, profilesGate, netflixGameMenu, achievementUnlockedNotification, nmLanding, gameNetflixAccessButton, resumeGameButton, playGameButton, backButton, appBackground, errorDialog, learnMoreButton, createPublicHandle, editPublicHandle, privacyPolicy, webView, accountSettings, communityGuideline, help, boxArt, resumeGameButtonMinimized, playGameButtonMinimized, achievementsList
}
