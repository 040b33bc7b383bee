package com.syvetor.drama.play.csj

import android.os.Handler
import android.os.Looper

/**
 * 播放状态切换的延时任务
 */
class VideoStatusChangeHandler : Handler(Looper.getMainLooper())
