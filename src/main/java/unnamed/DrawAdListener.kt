package unnamed

import com.bytedance.sdk.dp.IDPAdListener

/**
 * 沉浸式小视频页面里内容 SDK 自带广告的回调：页面不处理其中任何事件
 */
class DrawAdListener : IDPAdListener()
