/*
 * Only the position id and name come through the constructor. channelIds and sessionId start as
 * null until they are set.
 */
package unnamed

/**
 * 内容页（资讯、短剧）的请求参数：内容位与频道
 */
class ContentParams(var contentPosId: String?, var contentPosName: String?) {
    var channelIds: List<String>? = null
    var sessionId: String? = null
}
