/*
 * Picks the ad configuration subclass for the app chosen in app. Changing app affects every later
 * getInstance call.
 */
package com.lanrotro.advertisement.config

import com.lanrotro.advertisement.config.channel.FullSkinBossAdConfig
import com.lanrotro.advertisement.config.channel.FunnySkinGrabAdConfig
import com.lanrotro.advertisement.config.channel.GameBoxAdConfig
import com.lanrotro.advertisement.config.channel.QuYouXiaAdConfig
import com.lanrotro.advertisement.config.channel.V10GodAdConfig

object AdConfigManager {

    /**
     * 目前有好几款， 根据这里选择应用的广告配置
     */
    var app = APP.QuYouXia

    @JvmStatic
    fun getInstance(): AdConfig {
        // Builds a new config object on each call. The when covers every APP value, so adding a
        // value needs a new branch here to compile.
        return when (app) {
            APP.V10God -> V10GodAdConfig()
            APP.FullSkinBoss -> FullSkinBossAdConfig()
            APP.FunnySkinGrab -> FunnySkinGrabAdConfig()
            APP.GameBox -> GameBoxAdConfig()
            APP.QuYouXia -> QuYouXiaAdConfig()
        }
    }

}
