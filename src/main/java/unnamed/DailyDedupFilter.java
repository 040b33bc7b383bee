/*
 * Tracks post ids per calendar day and uses them to decide whether an ad request returns code 5 or
 * 0. The class stays inert until configure receives a non-empty whitelist. Once enabled,
 * reportEvent adds a postId to seenKeys when an event carries type 20001 and the decoded tag, and
 * removes it for any other type or tag. resolveCode later looks up that same set, but only for
 * whitelisted appIds. Both paths call resetIfNewDay before touching seenKeys, so the set only
 * holds ids recorded since the day-of-month last changed.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 按天记录已出现的 key，命中白名单且当天已记录时按 percent 概率返回 5。
 */
public class DailyDedupFilter implements AdReportListener {

  /**
   * Post ids recorded today; written by reportEvent and read by resolveCode, and emptied by
   * resetIfNewDay whenever the day-of-month changes.
   */
  private Set<String> seenKeys;
  /**
   * Chance, out of 100, that a repeated post gets code 5; 0 or less never triggers it, and 100 or
   * more always does.
   */
  private int percent;
  /**
   * Held as the list passed in; resolveCode matches appId against it with contains.
   */
  private List<String> whitelist;
  /**
   * False from construction until configure gets a non-null, non-empty whitelist, so both report
   * paths return early before that.
   */
  private boolean enabled;
  private final int expectedType = 20001;
  private final String expectedTag =
      StringDecoder.decode(new byte[] {}, new byte[] {
          }
      );
  /**
   * -1 means no day has been seen yet, so the first call only records the day without clearing
   * anything.
   */
  private int lastDay = -1;

  public DailyDedupFilter() {
    seenKeys = new HashSet<>();
    this.enabled = false;
  }

  /**
   * Returns the key unchanged, so set membership is plain String equality on postId.
   */
  private String normalizeKey(String key) {
    long startTime = System.currentTimeMillis();
    String s = key;
    long endTime = System.currentTimeMillis();
    // The message prints only when elapsed milliseconds exceed this fixed threshold; the same
    // check closes every method below.
    if (endTime - startTime > 1708589847345L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {
              })
      );
    }
    return s;
  }

  // 日期变更检测：如果发现日期变了，就清空之前所有记录
  private void resetIfNewDay() {
    long startTime = System.currentTimeMillis();

    // Only the day-of-month is compared: for example, lastDay 14 and today 15 clears seenKeys and
    // stores 15, while a second call on day 15 leaves the set alone.
    int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            seenKeys.clear();
            lastDay = today;
        }

    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1708589847345L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {
              })
      );
    }
  }

  /**
   * Records or forgets postId depending on the event; unlike resolveCode, it does not check appId
   * against the whitelist.
   */
  @Override
  public void reportEvent(String appId, String postId, String isAd, int adType, String unknownAd) {
    long startTime = System.currentTimeMillis();
        if (!enabled) {
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1708589847345L) {
        System.out.println((endTime - startTime) + StringDecoder.decode(
            new byte[] {},
            new byte[] {}
        ));
      }
      return;
    }
        // Events whose isAd differs from the decoded marker are ignored, which is the same gate
        // resolveCode applies.
        if (!StringDecoder.decode(new byte[]{
                },
            new byte[]{
                }).equals(isAd)) {
      long endTime = System.currentTimeMillis();
      if (endTime - startTime > 1708589847345L) {
        System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {},
            new byte[] {}
        ));
      }
      return;
    }

    // Runs before the add or remove so that a stale set from an earlier day is cleared first.
    resetIfNewDay();
        if (adType == expectedType && expectedTag.equals(unknownAd)) {
            // add returns false for a duplicate, so each postId is logged once per day no matter
            // how many matching events arrive.
            if (seenKeys.add(normalizeKey(postId))) {
                AdEventDispatcher.getInstance()
                        .logEvent(StringDecoder.decode(new byte[]{
                                        },
                                        new byte[]{
                                        })
                                , StringDecoder.decode(new byte[]{
                                        },
                                        new byte[]{
                                        })
                                        + postId
                                        + "   "
                                        + appId);
            }
        } else {
            // Any other type or tag removes the id, so a later resolveCode for that post returns 0
            // until a matching event adds it again.
            if (seenKeys.remove(normalizeKey(postId))) {
                AdEventDispatcher.getInstance()
                        .logEvent(StringDecoder.decode(new byte[]{
                                        },
                                        new byte[]{
                                        })
                                , StringDecoder.decode(new byte[]{
                                        },
                                        new byte[]{
                                        })
                                        + postId
                                        + "   "
                                        + appId
                                        + adType
                                        + "  "
                                        + unknownAd);
            }

        }
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1708589847345L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {},
          new byte[] {}
      ));
    }
  }

  /**
   * Must be called before the listener does anything; calling it again replaces percent and
   * whitelist and recomputes enabled.
   */
  public void configure(int percent, List<String> whitelist) {
    long startTime = System.currentTimeMillis();
    this.percent = percent;
    this.whitelist = whitelist;
    // An empty list counts as disabled even though it is stored.
    this.enabled = whitelist != null && whitelist.size() > 0;
    // Builds a printable form of the whitelist for the log line, with a decoded fallback when the
    // list is null.
    String allowedCids = whitelist != null ? whitelist.toString() : StringDecoder.decode(new byte[] {},
        new byte[] {}
    );

    AdEventDispatcher.getInstance()
        .logEvent(
            StringDecoder.decode(new byte[] {}, new byte[] {})
            , new StringBuilder().append(StringDecoder.decode(new byte[] {},
            new byte[] {}
        ))
                      .append(percent)
                      .append(StringDecoder.decode(new byte[] {},
                          new byte[] {}
                      ))
                      .append(allowedCids).append(StringDecoder.decode(new byte[] {},
                  new byte[] {}))
                      .append(enabled
                          ? StringDecoder.decode(new byte[] {}, new byte[] {})
              : StringDecoder.decode(new byte[] {}, new byte[] {}))

                      .append(StringDecoder.decode(new byte[] {}, new byte[] {})).toString()
        );

    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1708589847345L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {},
          new byte[] {}
      ));
    }
  }


  /**
   * Ignores its arguments; only the timing check runs.
   */
  @Override
  public void reportFailure(String appId, String postId, String isAd) {
    long startTime = System.currentTimeMillis();

    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1708589847345L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {})
      );
    }
  }

  /**
   * Returns 5 or 0 after a chain of guards: enabled, the isAd marker, both flags false, and appId
   * non-empty and whitelisted; every failed guard returns 0.
   */
  @Override
  public int resolveCode(String postId, String isAd, String appId, boolean isVideoAd,
      boolean afterMoment) {
    long startTime = System.currentTimeMillis();
        if (!enabled) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847345L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{
                                },
                                new byte[]{
                                })
                );
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{
                },
            new byte[]{
                }).equals(isAd)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847345L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return 0;
        }

        // 任一标志为 true 时不处理
        if (afterMoment || isVideoAd) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847345L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return 0;
        }

        // TextUtils.isEmpty covers both null and "" appIds before the list lookup.
        if (TextUtils.isEmpty(appId) || whitelist == null
                || !whitelist.contains(appId)) { //只处理白名单中的条目
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1708589847345L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{
                                },
                                new byte[]{
                                }));
            }
            return 0;
        }

        // The reset happens here too, so a query on a new day sees an empty set even if no event
        // arrived yet that day.
        resetIfNewDay();
        if (seenKeys.contains(normalizeKey(postId))) {
            Random rnd = new Random();
            // nextInt(100) yields 0 to 99; with percent 30, draws 0 to 29 succeed, about 30
            // percent of calls, and a new Random is created on each hit.
            if (rnd.nextInt(100) < percent) {
                AdEventDispatcher.getInstance().logEvent(StringDecoder.decode(new byte[]{
                                        },
                                        new byte[]{
                                        }),
                                StringDecoder.decode(new byte[]{
                                                },
                                                new byte[]{
                                                })
                                        + postId);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1708589847345L) {
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                return 5;
            } else {
                // A seen post that loses the draw is logged and then falls through to return 0.
                AdEventDispatcher.getInstance()
                        .logEvent(StringDecoder.decode(new byte[]{
                                        },
                                        new byte[]{
                                        })
                                , StringDecoder.decode(new byte[]{
                                                },
                                                new byte[]{
                                                })
                                        + postId);
            }

        }
    long endTime = System.currentTimeMillis();
    if (endTime - startTime > 1708589847345L) {
      System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {})
      );
    }
    // Reached when the post was not seen today or the random draw failed.
    return 0;
  }
}
