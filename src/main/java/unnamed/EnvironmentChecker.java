/*
 * Classifies the running build by comparing the channel string from AppContext2 against values
 * from AdSdkConfig (deep link URL, fallback id) or against a decoded constant. SecurityChecks
 * combines these tests. Every predicate reads the channel afresh on each call and runs the same
 * elapsed-time print block before returning. Because equals is invoked on the channel,
 * getChannel() must return a non-null string, or each check throws NullPointerException.
 */
package unnamed;

public class EnvironmentChecker {

    public static boolean isTypeOneDevice() {
        long st = System.currentTimeMillis();
        String v = AppContext2.getChannel();
        // True only when the channel equals the configured deep link URL exactly; the comparison
        // is case-sensitive.
        if (v.equals(AppContext2.getConfig().getDeepLinkUrl())) {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1708589847544L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } else {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1708589847544L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    public static boolean isTypeTwoDevice() {
        long st = System.currentTimeMillis();
        String v = AppContext2.getChannel();
        // Same shape as isTypeOneDevice, but matched against the configured fallback id.
        if (v.equals(AppContext2.getConfig().getFallbackId())) {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1708589847544L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } else {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1708589847544L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    public static boolean isDefaultDevice() {
        long st = System.currentTimeMillis();
        // Compares against a decoded constant instead of a config value, so the result does not
        // depend on AdSdkConfig.
        if (AppContext2.getChannel().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1708589847544L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        } else {
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1708589847544L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
    }

    public static class SecurityChecks {
        public static boolean isValidSource() {
            long st = System.currentTimeMillis();
            String check = AppContext2.getChannel();

            AdSdkConfig cfg = AppContext2.getConfig();

            // Gives the same result as isTypeTwoDevice() || isTypeOneDevice(), but fetches the
            // config only once.
            if (check.equals(cfg.getFallbackId()) || check.equals(cfg.getDeepLinkUrl())) {
                long elapsed = System.currentTimeMillis() - st;
                if (elapsed > 1708589847544L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else {
                long elapsed = System.currentTimeMillis() - st;
                if (elapsed > 1708589847544L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }

        public static boolean isAllowedEnv() {
            long st = System.currentTimeMillis();
            String tag = AppContext2.getChannel();

            // Gives the same result as isTypeOneDevice() || isDefaultDevice(); the second
            // comparison runs only when the first fails.
            if (tag.equals(AppContext2.getConfig().getDeepLinkUrl())
                    || tag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long elapsed = System.currentTimeMillis() - st;
                if (elapsed > 1708589847544L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            } else {
                long elapsed = System.currentTimeMillis() - st;
                if (elapsed > 1708589847544L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }

        public static boolean isRestrictedVersion() {
            long st = System.currentTimeMillis();
            String cfg = AppContext2.getChannel();
            int v = 0;

            // A non-numeric channel throws inside parseInt, which leaves v at 0. That value lies
            // outside the range tested below, so such a channel falls through to true.
            try {
                v = Integer.parseInt(cfg);
            } catch (Exception e) {
                // 解析失败使用默认值
            }

            // A deep link match wins over the numeric range: true is returned before v is
            // inspected.
            boolean typeA = EnvironmentChecker.isTypeOneDevice();
            if (typeA) {
                long elapsed = System.currentTimeMillis() - st;
                if (elapsed > 1708589847544L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            // 0x3D..0x48 is 61..72 inclusive. For example, a channel "65" that is not the deep
            // link URL returns false, while "60" or "73" returns true.
            if (v >= 0x3D && v <= 0x48) {
                long elapsed = System.currentTimeMillis() - st;
                if (elapsed > 1708589847544L)
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1708589847544L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        /**
         * Unconditionally returns true; neither the channel nor the config is read.
         */
        public static boolean isCheckPassed() {
            long st = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - st;
            if (elapsed > 1708589847544L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
    }
}
