/*
 * Holds per-app ad ids as open properties, all empty by default, for subclasses to override. The
 * companion adds process-wide mutable switches that other code reads directly.
 */
package com.lanrotro.advertisement.config

open class AdConfig {

    open val splash: String = ""

    open val groMoreAppId: String = ""  // 融合id

    open val groMoreSplash: String = ""  // 融合开屏id

    open val groMoreRewardVideo: String = ""  // 融合激励id

    open val groMoreInfoFlow: String = ""  // 融合信息流id

    open val groMoreNewInsert: String = ""  // 融合插屏id

    open val groMoreSmallBanner: String = ""  // 融合小横幅id

    open val applogAppID: String = ""

    /**
     * These switches are shared across all configs. AdManage checks OPEN_AD on every call, so
     * turning it off stops later ad requests.
     */
    companion object {

        const val AD_TIME_OUT: Int = 2000   // 广告请求容忍超时

        // 邀请好友
        var INVITE_FRIENDS: Boolean = false

        // debug模式
        var IS_DEBUG: Boolean = false

        // 使用本地配置
        var OPEN_LOCAL_CONFIG: Boolean = false

        // 是否开启广告
        var OPEN_AD: Boolean = true

        // 是否开启下载dialog
        var OPEN_DOWNLOAD_DIALOG: Boolean = true

        // 视频数量
        var VIDEO_COUNT = 20

        // 快手上传激活
        @JvmField
        var KS_API_ACTIVE = true

    }
}
