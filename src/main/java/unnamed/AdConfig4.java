/*
 * Interface joining the config-source and event-source contracts, plus one decoded text constant.
 */
package unnamed;

public interface AdConfig4 extends BaseConfigSource, BaseEventSource {
    String TEXT_CONSTANT = StringDecoder.decode(new byte[] {}, new byte[] {});
}
