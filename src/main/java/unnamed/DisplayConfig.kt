/*
 * Mutable holder of display settings: an on/off flag, a level, a title and three URLs.
 */
package unnamed

class DisplayConfig {

    var enabled: Boolean = true

    var level: Int = 1

    var title: String = ""

    var subtitle: String? = ""

    var iconUrl: String? = ""

    var linkUrl: String? = ""

    var imageUrl: String? = ""
}
