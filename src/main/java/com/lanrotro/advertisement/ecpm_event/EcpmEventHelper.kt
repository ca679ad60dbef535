/*
 * Buffers eCPM events in storage through SpEcpmEvent and periodically posts the buffered list as
 * JSON, with a token header. initBuriedPointsConfig checks the settings, sets the period and
 * starts a repeating timer task that calls uploadEcpmEvent. After a successful response, the sent
 * entries are removed from storage while isRemoving sends new events to an in-memory list. A later
 * add merges that list back. release stops the timer.
 */
package com.lanrotro.advertisement.ecpm_event

import android.text.TextUtils

import com.google.gson.Gson
import com.lanrotro.advertisement.cache.SpRetained
import com.lanrotro.log.KLog
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import okhttp3.Call
import okhttp3.MediaType

object EcpmEventHelper {

    private val URL_UPLOAD_ECPM = "https://www.ecpm-upload.example/miniapp/app/addCpm"

    /**
     * Holds events added while isRemoving is true. The next addPointEvent that runs with the flag
     * clear writes them into storage.
     */
    private val temporaryCacheList = mutableListOf<EcpmEventBean>()

    /**
     * 是否提交，上传过程中，停止写入缓存
     */
    private var isRemoving = false

    /**
     * 时间间隔(30秒)管理
     */
    private var TIME_INTERVAL = 1000 * 30 * 1
    /**
     * After release this is null, so the safe call in startUploadEcpmEvent then schedules nothing.
     */
    var timer: Timer? = Timer()
    private var timerTask: TimerTask? = null

    private var token = ""

    fun addPointEvent(ecpmEventBean: EcpmEventBean) {
        // Events with an empty cpm are dropped and never cached.
        if(TextUtils.isEmpty(ecpmEventBean.cpm)) return
        if (!isRemoving) {
            // Reads, changes and writes back the whole stored list. Temporary entries go before
            // the new one, so temp [a, b] plus c ends the list with a, b, c.
            val list = getPointEventList()
            if (temporaryCacheList.size > 0) {
                list.addAll(temporaryCacheList)
                temporaryCacheList.clear()
            }
            list.add(ecpmEventBean)
            savePointEventList(list)
        } else {
            temporaryCacheList.add(ecpmEventBean)
        }
    }

    fun startUploadEcpmEvent() {
        KLog.e("fuck===startUploadEcpmEvent")
        val task = object : TimerTask() {
            override fun run() {
                uploadEcpmEvent()
            }
        }
        timerTask = task
        // A delay of 0 runs the first upload at once. Each call adds another task to the same
        // timer, and release stops all of them by cancelling the timer.
        timer?.schedule(task, 0, TIME_INTERVAL.toLong())
    }

    /**
     * 配置表，控制是否开启cpm上报机制
     */
    fun initBuriedPointsConfig(report: Boolean, cpmUploadPeriod: Int, cpmUploadDay: Int) {
        KLog.e("initBuriedPointsConfig")
        // Example: report true, period 60 and registration day 3 with cpmUploadDay 5 gives an
        // interval of 60000 ms. A period of 0 schedules nothing.
        if (report && cpmUploadPeriod > 0 && cpmUploadDay >= SpRetained.getRegisterDay()) {
            KLog.e("initBuriedPointsConfig==success")
            TIME_INTERVAL = cpmUploadPeriod * 1000
            startUploadEcpmEvent()
        }
    }

    @JvmStatic
    fun updateToken(token: String) {
        this.token = token
    }

    fun release() {
        if (null != timerTask) {
            timerTask!!.cancel()
            timerTask = null
        }
        if (null != timer) {
            timer!!.cancel()
            timer = null
        }
    }

    fun uploadEcpmEvent() {
        // Returns early when nothing is stored, so no empty request is sent.
        if (getPointEventList() == null || getPointEventList().size == 0) return
        val list = getPointEventList()
        val map = HashMap<String, Any>()
        map["time"] = System.currentTimeMillis().toString()
        map["list"] = list
        OkHttpUtils
            .postString()
            .url(URL_UPLOAD_ECPM)
            .addHeader("token", token)
            .content(Gson().toJson(map))
            .mediaType(MediaType.parse("application/json; charset=utf-8"))
            .build()
            .execute(object : StringCallback() {
                // On failure nothing is removed, so the same events are sent again on the next
                // tick.
                override fun onError(call: Call?, e: Exception?, id: Int) {
                }

                override fun onResponse(response: String?, id: Int) {
                    // Drop the uploaded events from the cache; new events go to the temporary list meanwhile
                    isRemoving = true
                    val current = getPointEventList()
                    if (current != null) {
                        // List.remove drops the first equal element, and equality compares type
                        // and cpm. So stored [A, A, B] minus sent [A, B] leaves [A].
                        list.forEach { current.remove(it) }
                        savePointEventList(current)
                    }
                    isRemoving = false
                }
            })
    }

    fun getPointEventList() = SpEcpmEvent.getEcpmEventList()

    fun savePointEventList(list: MutableList<EcpmEventBean>) {
        SpEcpmEvent.saveEcpmEvent(list)
        KLog.e("fuck==$list")
    }
}
