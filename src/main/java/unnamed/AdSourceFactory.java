/*
 * Maps one source name to a new channel and to its priority value.
 */
package unnamed;

/**
 * 按广告源名建出它的池通道，通道容量取该广告源的并发数。
 */
public interface AdSourceFactory {

    AdSource createSource(String sourceName);

    int getPriority(String sourceName);
}
