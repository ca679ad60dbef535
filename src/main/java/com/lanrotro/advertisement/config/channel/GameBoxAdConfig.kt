/*
 * Supplies one channel's ad identifiers through the AdConfig contract. Each overridden getter
 * returns a constant string, so code holding an AdConfig reads these IDs without knowing the
 * channel.
 */
package com.lanrotro.advertisement.config.channel

import com.lanrotro.advertisement.config.AdConfig

class GameBoxAdConfig : AdConfig() {

    override val splash: String
        get() = "YOUR_SPLASH_CODE_ID"

    override val groMoreAppId: String
        get() = "YOUR_GROMORE_APP_ID"

    override val groMoreSplash: String
        get() = "YOUR_GROMORE_SPLASH_CODE_ID"

    override val groMoreRewardVideo: String
        get() = "YOUR_GROMORE_REWARD_VIDEO_CODE_ID"

    override val groMoreInfoFlow: String
        get() = "YOUR_GROMORE_INFO_FLOW_CODE_ID"

    override val groMoreSmallBanner: String
        get() = "YOUR_GROMORE_SMALL_BANNER_CODE_ID"

    override val groMoreNewInsert: String
        get() = "YOUR_GROMORE_NEW_INSERT_CODE_ID"

    /**
     * Has no backing field and returns the same literal on each access.
     */
    override val applogAppID: String
        get() = ""
}
