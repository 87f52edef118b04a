package com.netflix.mediaclient.ui.menu

/** Which discovery page the menu shows; [path] names the page to fetch. */
enum class MenuSettingType(val path: String) {
    DISCOVERY_HOME_PRE_PLAY(MenuCL.decode("")),
    DISCOVERY_HOME_POST_PLAY(MenuCL.decode("")),
    DISCOVERY_PROFILE_GATE_PRE_PLAY(MenuCL.decode(""))
}
