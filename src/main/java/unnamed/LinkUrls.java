/*
 * Assembles link strings for the app and starts in-app navigations. Most builders share one shape:
 * a decoded base string, then one URL-encoded part made of the prefix from
 * DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()), a path constant from this class and any
 * caller values. The prefix is fetched again on every such call rather than cached. A few builders
 * add a second, separately encoded copy of the whole link, and a few skip the prefix and pick
 * between constants through DeviceInfoCollector.isPrefixIdMode(). The open and navigate methods
 * pass an unencoded route to RouteNavigator, or build an ARouter request with extras.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds encoded link URLs and ARouter navigations.
 */
public class LinkUrls {
    /**
     * Every constant is decoded once, in declaration order, during class initialization, so each
     * is ready before any static method here runs. Private ones are read only within this class.
     */
    public static final String keyPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String pathPrefix08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String logPath19 = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String defaultPath10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Used by both buildBaseUrl and buildLinkC, whose bodies are the same, so the two return
     * identical strings.
     */
    private static final String basePath09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String altPath03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String fallbackPath07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String indexPath17 = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String intentPath04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared by buildIndexedLink and buildNumberedLink, which append a decoded constant and the
     * index after it.
     */
    private static final String userPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String altKeyPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String suffixPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String callbackPath23 = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String sessionPath12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Leading path piece of both buildCompositeUrl and buildCompositeDoubleUrl.
     */
    private static final String separatorPath13 = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String linkPath15 = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String doublePath20 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String shareLinkPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String lastPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String introPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String encodedPath02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shared by buildSlashUrl and buildPrefixedUrl; the second also appends a decoded constant and
     * the caller's value.
     */
    public static final String defaultFormatPath22 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String formattedPath07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String pairPath16 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String triplePath21 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String timedPath18 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String prefixedPath03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String sharedPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String branchPath12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String versionPath17 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String codedPath19 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String compositePath12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String paramPath11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String idPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String formatPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Serves as a path piece in buildEncodedUrlC and as the substring containsFlag searches for,
     * so changing it affects both.
     */
    public static final String flagPath12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String keyedPath23 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String secondaryPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String tertiaryPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String keyedPath2 = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String linkAPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String prefixedDefaultPath29 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Passed as the second format argument in formatTimedUrl, right after the prefix.
     */
    private static final String constantPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The one-argument URLEncoder.encode uses the platform default charset and writes spaces as
     * plus signs. Only the prefix-plus-path part is encoded; the leading decoded base is prepended
     * as it is.
     */
    public static String encodedSessionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The route is passed unencoded, and the second argument to openRoute is always null here.
     */
    public static void openUrl() {
        RouteNavigator.openRoute(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String buildCallbackUrl() {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encodedPath = null;
        try {
            // Unlike most builders, this names the charset explicitly through a decoded constant,
            // which is why the checked UnsupportedEncodingException must be caught.
            encodedPath = URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + callbackPath23, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e1) {
            // If the charset name is rejected, the trace is printed and encodedPath stays null, so
            // the string concatenation below appends the text null to base rather than throwing.
            e1.printStackTrace();
        }
        return base + encodedPath;
    }

    public static String buildUserUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + fallbackPath07);
    }

    /**
     * Returns the raw joined string with no base and no encoding; s is appended verbatim, and a
     * null s becomes the text null.
     */
    public static String buildSignedLink(String s) {
        return DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + prefixedDefaultPath29 + s;
    }

    public static void navigateWithIntParams(int first, int second) {
        // ARouter builds a request for the decoded route, attaches both ints as extras under
        // decoded keys, and navigates without passing a context.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), first)
                .withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), second)
                .navigation();
    }

    public static String buildEncodedIdUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + keyedPath23);
    }

    public static void navigateWithBooleanString(String ss) {
        // The three boolean extras are fixed at true, false and true; only the string extra comes
        // from the caller.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), ss)
                .navigation();
    }

    public static String buildEncodedUrlWithParam(String ss) {
        // A decoded constant sits between the path and ss inside the encoded part, so ss is
        // escaped together with the path.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + prefixedPath03 + StringDecoder.decode(new byte[]{}, new byte[]{}) + ss);
    }

    public static String pickBranchValue() {
        // String.equals compares the current prefix with a decoded constant; a match returns the
        // first decoded value, and anything else returns the second.
        return DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()).equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String buildUrlWithSuffix(String s) {
        // s is encoded together with the prefix and path, so an ampersand becomes %26 and a space
        // becomes a plus sign instead of splitting the outer link.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + compositePath12 + s);
    }

    // Encoded path followed by an encoded copy of the whole link.
    public static String buildLinkTriple() {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + secondaryPath;
        // The copy encodes the unencoded base plus path, not the already encoded path, so each
        // piece is escaped exactly once. With base B and path P the result is B, then enc(P), then
        // a decoded constant, then enc(BP).
        String copy = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(base + path);
        return base + URLEncoder.encode(path) + copy;
    }

    public static String logAndBuildUrl() {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + logPath19;
        // Logs at error level the very URL that is returned, under a decoded tag and message
        // prefix. Encoding runs twice, once for the log and once for the return value, and both
        // give the same text.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + base + URLEncoder.encode(path));
        return base + URLEncoder.encode(path);
    }

    public static boolean containsFlag(String uri) {
        // A plain substring test against flagPath12; calling it with a null uri throws
        // NullPointerException.
        return uri.contains(flagPath12);
    }

    public static String buildIndexedLink(int index) {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        // index is turned into decimal text, so -1 becomes -1, which the encoder leaves unchanged,
        // and 42 becomes 42.
        String path = DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + userPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + index;
        // Same two-copy layout as buildLinkTriple: the copy encodes base plus the unencoded path.
        String copy = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(base + path);
        return base + URLEncoder.encode(path) + copy;
    }

    public static String buildFormattedPathUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + formattedPath07);
    }

    public static String buildKeyedUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + intentPath04);
    }

    public static String buildAltUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + altPath03);
    }

    public static String buildParamUrl(String s) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + paramPath11 + s);
    }

    public static String buildConditionalUrl() {
        // Neither branch adds the device prefix; only the decoded constant that is encoded after
        // the base differs, and isPrefixIdMode chooses it.
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (DeviceInfoCollector.isPrefixIdMode()) {
            return s + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return s + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String buildBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + basePath09);
    }

    public static String pickDebugValue() {
        // Uses the same test as buildConditionalUrl but returns a raw decoded value, with no base
        // and no encoding.
        if (DeviceInfoCollector.isPrefixIdMode()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String buildNumberedLink(int index) {
        // Same steps and constants as buildIndexedLink, so both methods return the same string for
        // the same index.
        String s1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String s2 = DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + userPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + index;
        String s3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(s1 + s2);
        return s1 + URLEncoder.encode(s2) + s3;
    }

    public static String buildSlashUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + defaultFormatPath22);
    }

    public static String buildEncodedUrlC() {
        // The path here contains flagPath12 before encoding. The encoded result still matches
        // containsFlag only if that constant has no characters the encoder escapes.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + flagPath12);
    }

    public static String buildKeyedUrl2() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + shareLinkPath);
    }

    public static String buildVersionUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + timedPath18);
    }

    public static String formatTimedUrl(String s1, String s2, long l) {
        // Uri.encode writes spaces as %20, unlike URLEncoder's plus sign. The decoded pattern
        // receives five arguments in order: prefix, constantPath, s1, s2, l. A pattern asking for
        // more throws MissingFormatArgumentException.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()), constantPath, s1, s2, l));
    }

    public static String buildPairUrl(String s1, String s2) {
        // The output places s2 before s1, the reverse of the parameter order, and each follows its
        // own decoded constant.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + keyedPath2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + s2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + s1);
    }

    // The parameter part is appended only when a value is given.
    public static String buildFormattedUrl(String s) {
        // TextUtils.isEmpty treats null and a zero-length string alike, so both give the bare
        // path; buildDefaultFormattedUrl relies on this by passing null.
        String encodedPath = TextUtils.isEmpty(s) ? URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + formatPath)
                : URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + formatPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
        // The encoded path is substituted into a decoded format pattern, so the pattern decides
        // where the surrounding base text goes.
        String link = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encodedPath);
        // The copy encodes the finished link again, so the path inside it is escaped twice. A
        // percent sign from the first pass, as in %2F, becomes %252F.
        String copy = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(link);
        return link + copy;
    }

    public static String buildDoubleUrl(double d) {
        // d is appended in Double.toString form, so 2 gives 2.0 and 1e10 gives 1.0E10; the encoder
        // leaves both unchanged.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + doublePath20 + d);
    }

    public static String buildPrefixedUrl(String s) {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + defaultFormatPath22 + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
    }

    public static String buildPrefixedDefault() {
        // Reuses joinBasePath, so a change to suffixPath changes both the raw and the encoded
        // form.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(joinBasePath());
    }

    public static String buildSeparatorUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + pairPath16);
    }

    public static String joinBasePath() {
        // Returns the prefix plus path raw, with no base and no encoding.
        return DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + suffixPath;
    }

    public static String buildCodedLink(int value) {
        // value is appended in decimal right after codedPath19, so 7 yields that path followed by
        // 7.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + codedPath19 + value);
    }

    public static String buildLinkA() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + linkAPath);
    }

    public static String buildLinkB() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + linkPath15);
    }

    public static void openSecondaryUrl() {
        // Same pattern as openUrl, with a different decoded route suffix.
        RouteNavigator.openRoute(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String buildEncodedDefault() {
        // No device prefix here: the encoded part is AppConstants9.settingText42 between two
        // decoded constants.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + (AppConstants9.settingText42)
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String buildCompositeUrl(String s, int first, int second, boolean flag) {
        // StringBuffer appends first and second in decimal and flag as true or false, each after
        // its own decoded constant. The whole inner string, including s, is encoded once and then
        // appended to the decoded base. For example, x, 1, 2 and true give prefix,
        // separatorPath13, constant, x, constant, 1, constant, 2, constant, true before encoding.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()))
                        .append(separatorPath13).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(s)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(first)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(second)
                        .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(flag).toString())).toString();
    }

    public static String buildCompositeDoubleUrl(String s, double d1, double d2, boolean flag) {
        // Same layout as buildCompositeUrl, but the two numbers are doubles in Double.toString
        // form, such as 0.5 or 3.0.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(new StringBuffer(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()))
                        .append(separatorPath13).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(s).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(d1).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .append(d2).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(flag).toString())).toString();
    }

    public static String buildDefaultFormattedUrl() {
        return buildFormattedUrl(null);
    }

    public static String buildStringIntUrl(String city, int index) {
        // city is appended raw, outside the encoded part, followed by two decoded constants. Only
        // prefix, indexPath17 and index are encoded, so spaces or ampersands in city reach the
        // result unchanged.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(city).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + indexPath17 + index)).toString();
    }

    public static String buildIntroUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + prefixedPath03);
    }

    public static String buildLinkC() {
        // Body identical to buildBaseUrl.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + basePath09);
    }

    public static String buildLinkD() {
        // settingText42 follows sessionPath12 and is encoded together with the prefix.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + sessionPath12 + AppConstants9.settingText42);
    }

    public static String buildLinkE() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + triplePath21);
    }

    public static String buildIndexedUrl(int index) {
        // index follows a decoded constant after altKeyPath, all inside the encoded part.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + altKeyPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
    }

    public static void openTertiaryUrl() {
        // Same pattern as openUrl and openSecondaryUrl, with its own decoded route suffix.
        RouteNavigator.openRoute(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String buildLinkF() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + branchPath12);
    }

    public static String buildFlaggedUrl(int index, boolean flag) {
        // flag is written as 1 or 0 rather than true or false. Index 3 with true gives sharedPath,
        // a constant, 3, a constant, 1, all encoded together.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + sharedPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + (flag ? 1 : 0));
    }

    public static String buildLinkG() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + versionPath17);
    }

    public static String buildLinkH() {
        String base = StringDecoder.decode(new byte[]{}, new byte[]{});
        String path = DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + tertiaryPath;
        // Same two-copy layout as buildLinkTriple, built on tertiaryPath.
        String copy = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(base + path);
        return base + URLEncoder.encode(path) + copy;
    }

    public static String buildLinkI() {
        // A single-constant builder: base plus encoded prefix and introPath.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + introPath);
    }

    public static String buildLinkJ() {
        // Like buildLinkI, but with lastPath as the path.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + lastPath);
    }

    public static String buildLinkK() {
        // Like buildLinkI, but with encodedPath02 as the path.
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + URLEncoder.encode(DeviceInfoCollector.getIdPrefix(DebugConfig.getMode()) + encodedPath02);
    }


}
