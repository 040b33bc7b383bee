/*
 * Groups shared constants into nested interfaces: integer request-type codes, plus string URL
 * paths, parameter names and tags. Each string comes from one StringDecoder.decode call, run when
 * its interface is first initialized.
 */
package unnamed;

public interface ApiConstants {

    /**
     * The request-type codes run from 1 to 4, and none of them is 0.
     */
    interface RequestType {

        int TYPE_DEFAULT = 1;
        int TYPE_SECOND = 2;
        int TYPE_THIRD = 3;
        int TYPE_FOURTH = 4;

    }

    /**
     * These fields are not compile-time constants, so reading any one of them initializes the
     * interface and runs decode for all three.
     */
    interface UrlPaths {

        String urlAutoStrategy = StringDecoder.decode(new byte[]{}, new byte[]{});

        String urlJsonStrategy = StringDecoder.decode(new byte[]{}, new byte[]{});

        String urlAutoStrategyFile = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    /**
     * Some names here, such as setUrl and build, match builder method names, but every field is
     * only a decoded string value.
     */
    interface ParamNames {

        String keyAppId = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyAppVersion = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keySdkVersion = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyPlatform = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyTimestamp = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyCallback = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyNonce = StringDecoder.decode(new byte[]{}, new byte[]{});

        String setUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

        String build = StringDecoder.decode(new byte[]{}, new byte[]{});

        String setRetryPolicy = StringDecoder.decode(new byte[]{}, new byte[]{});

        String setMessage = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyRequestId = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keySignature = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyLocale = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyExtra = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    interface Tags {

        String tagNetwork = StringDecoder.decode(new byte[]{}, new byte[]{});

        String tagCache = StringDecoder.decode(new byte[]{}, new byte[]{});

        String tagError = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

}
