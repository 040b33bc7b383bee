/*
 * Shows one feed entry (news, image, video or ad) in a RelativeLayout whose children come from a
 * layout resource. The constructors inflate that layout and cache every child view. bind copies
 * values from a ContentInfoDelegate into private fields. It then picks the images and the
 * bottom-row text by info type, sets the ad click handlers, and calls refreshViews, which pushes
 * those fields into the views. applyStyle sets only colors, text sizes and logo scale, so it does
 * not depend on bind, but it does need the views cached at construction. Every method times itself
 * and prints the elapsed milliseconds only when they pass a fixed threshold.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.info.InfoType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.AppLog2;
import unnamed.ContentInfoDelegate;
import unnamed.StringDecoder;

public final class ContentBaiduInfoItemBaiduView extends RelativeLayout {
    /**
     * inflate with attachToRoot true returns the root it was given, so this is this view itself;
     * lookups on it search the inflated children.
     */
    private View rootView;

    /**
     * Shows the title; hidden when the title is null or empty.
     */
    private TextView tvTop;

    /**
     * The three small images are used only when the second and third URLs are both non-empty;
     * otherwise only ivBig is used.
     */
    private ImageView ivLeft;
    private ImageView ivMid;
    private ImageView ivRight;
    private ImageView ivBig;
    /**
     * The play icon and the duration are visible only for VIDEO items.
     */
    private ImageView ivVideoPlay;
    private TextView tvVideoDuration;

    /**
     * The bottom row and layoutAppDownload never show at once for ads: isOriginal picks one of
     * them. Non-ad items always get the bottom row.
     */
    private View layoutBottom;
    private TextView tvLabel;
    /**
     * Visible only after an Ad bind, which also gives it a click handler.
     */
    private ImageView ivAdLogo;
    /**
     * tvExplain shows author. tvExplain2 shows publishTime, which holds a relative time, a like
     * count for video, or fixed text for ads.
     */
    private TextView tvExplain;
    private TextView tvExplain2;

    /**
     * App download block with its name, version, publisher and two link texts; shown only for ads
     * whose content reports isOriginal.
     */
    private View layoutAppDownload;
    private TextView tvAppName;
    private TextView tvAppVersion;
    private TextView tvAppPrivacyLink;
    private TextView tvAppPermissionLink;
    private TextView tvAppPublisher;

    /**
     * Last bound values. Only bind writes them and only refreshViews reads them, so they are the
     * single source for what is displayed.
     */
    private String title;
    private String imageUrl1;
    private String imageUrl2;
    private String imageUrl3;
    private String label;
    private String videoDuration;
    private String author;
    private String publishTime;
    /**
     * Chooses the layout branch in bind and whether the video views show; null until the first
     * non-null bind.
     */
    private InfoType infoType;

    /**
     * Both shorter constructors chain to the three-argument one, so initViews runs exactly once
     * per instance.
     */
    public ContentBaiduInfoItemBaiduView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemBaiduView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentBaiduInfoItemBaiduView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the item layout into this view and caches each child. applyStyle and the ad branch
     * of bind call methods on these fields without null checks, so every id must exist in the
     * layout.
     */
    private void initViews(Context context) {
        final long startTime = System.currentTimeMillis();
        // The LayoutInflater comes from getSystemService under a decoded service name and is cast
        // directly.
        rootView = ((LayoutInflater) context
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).inflate(
                R.layout.content_sdk_layout_item_baidu, this, true
        );
        tvTop = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_top);

        ivLeft = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_left);
        ivMid = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_mid);
        ivRight = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_right);
        ivBig = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_big);
        ivVideoPlay = rootView.findViewById(R.id.content_sdk_layout_item_baidu_v_video_play);
        tvVideoDuration = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_video_duration);

        layoutBottom = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_bottom);
        tvLabel = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_label);
        tvExplain = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain);
        ivAdLogo = rootView.findViewById(R.id.content_sdk_layout_item_baidu_iv_ad_logo);
        tvExplain2 = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_explain2);

        layoutAppDownload = rootView.findViewById(R.id.content_sdk_layout_item_baidu_layout_app_download);
        tvAppName = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_name);
        tvAppVersion = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_version);
        tvAppPrivacyLink = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_privacy_link);
        tvAppPermissionLink = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_permission_link);
        tvAppPublisher = rootView.findViewById(R.id.content_sdk_layout_item_baidu_tv_app_publisher);

        // Inflation time in milliseconds, printed to standard output only past the fixed
        // threshold.
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A month counts as 30 days and a year as 365 days, so formatPublishTime buckets are
     * approximate: 29 days shows as days, 30 days as 1 month.
     */
    private static final long SECONDS_PER_YEAR = TimeUnit.DAYS.toSeconds(365);
    private static final long SECONDS_PER_MONTH = TimeUnit.DAYS.toSeconds(30);
    private static final long SECONDS_PER_DAY = TimeUnit.DAYS.toSeconds(1);
    private static final long SECONDS_PER_HOUR = TimeUnit.HOURS.toSeconds(1);
    private static final long SECONDS_PER_MINUTE = TimeUnit.MINUTES.toSeconds(1);


    /**
     * Copies the bound fields into the views; the images load asynchronously through Glide.
     */
    private void refreshViews() {
        final long startTime = System.currentTimeMillis();
        final boolean isVideo = InfoType.VIDEO == infoType;

        setTextOrHide(tvTop, title);

        // Example: with two URLs, imageUrl3 is empty, so only the first URL is shown in ivBig and
        // the second is not displayed.
        if (TextUtils.isEmpty(imageUrl2) || TextUtils.isEmpty(imageUrl3)) {
            ivLeft.setVisibility(GONE);
            ivMid.setVisibility(GONE);
            ivRight.setVisibility(GONE);
            // If imageUrl1 is also empty, loadImage hides ivBig too and the item shows no picture.
            loadImage(ivBig, imageUrl1);
        } else {
            loadImage(ivLeft, imageUrl1);
            loadImage(ivMid, imageUrl2);
            loadImage(ivRight, imageUrl3);
            ivBig.setVisibility(GONE);
        }

        ivVideoPlay.setVisibility(isVideo ? VISIBLE : GONE);
        tvVideoDuration.setVisibility(isVideo ? VISIBLE : GONE);
        // The duration text is set even when it is hidden; formatDuration has always produced a
        // value by this point.
        tvVideoDuration.setText(videoDuration);

        // The label, author and publishTime views each disappear when their value is null or
        // empty.
        setTextOrHide(tvLabel, label);
        setTextOrHide(tvExplain, author);
        setTextOrHide(tvExplain2, publishTime);

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null view is ignored. Empty or null text hides the view instead of showing a blank line;
     * otherwise the view is shown again, since a reused view may have been hidden by an earlier
     * bind.
     */
    private void setTextOrHide(TextView tv, String text) {
        final long startTime = System.currentTimeMillis();
        try {
            if (tv == null) {
                return;
            }
            if (TextUtils.isEmpty(text)) {
                tv.setVisibility(GONE);
            } else {
                tv.setVisibility(VISIBLE);
                tv.setText(text);
            }
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847787L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Shows the view and starts a Glide load bound to the view's lifecycle, or hides the view when
     * the URL is null or empty. A null view is ignored.
     */
    private void loadImage(ImageView iv, String url) {
        final long startTime = System.currentTimeMillis();
        try {
            if (iv == null) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                iv.setVisibility(GONE);
            } else {
                iv.setVisibility(VISIBLE);
                Glide.with(iv).load(url).into(iv);
            }
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847787L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds an Intent with the parsed Uri as data and a decoded action, then starts it from this
     * view's context.
     */
    private void openUrl(String url) {
        final long startTime = System.currentTimeMillis();
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getContext().startActivity(intent);
        } catch (Throwable ex) {
            AppLog2.logThrowable(ex);
        }
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the time with a decoded pattern in Locale.US and turns its age into a count plus a
     * unit text. A parse failure, a null result or a future time falls through and returns the
     * input unchanged.
     */
    private String formatPublishTime(String time) {
        final long startTime = System.currentTimeMillis();
        try {
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US);
            Date date = format.parse(time);
            if (date != null) {
                final long datetime = date.getTime();
                final long now = System.currentTimeMillis();
                if (now >= datetime) {
                    // Milliseconds to whole seconds, truncated.
                    final long interval = (now - datetime) / 1000;
                    if (interval < SECONDS_PER_MINUTE) {
                        // Under one minute the result is fixed text with no number.
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    if (interval < SECONDS_PER_HOUR) {
                        // Each bucket divides by its unit and truncates. Example: 5400 seconds
                        // fails the hour test and passes the day test, so 5400 / 3600 = 1 hour
                        // unit.
                        return (int) (interval / SECONDS_PER_MINUTE) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    if (interval < SECONDS_PER_DAY) {
                        return (int) (interval / SECONDS_PER_HOUR) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    if (interval < SECONDS_PER_MONTH) {
                        return (int) (interval / SECONDS_PER_DAY) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    if (interval < SECONDS_PER_YEAR) {
                        return (int) (interval / SECONDS_PER_MONTH) + StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                    return (int) (interval / SECONDS_PER_YEAR) + StringDecoder.decode(new byte[]{}, new byte[]{});
                }
            }
        } catch (Throwable ex) {
            // unparsable time: the raw value is shown
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847787L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Reached when parsing failed, parse returned null, or the time lies in the future.
        return time;
    }

    /**
     * Splits seconds into minutes and remaining seconds and formats them with a decoded pattern in
     * the default locale. Example: 125 gives minutePart 2 and secondPart 5. Hours are not split
     * out, so 3700 gives 61 and 40.
     */
    private String formatDuration(int second) {
        final long startTime = System.currentTimeMillis();
        int secondPart = second % 60, minutePart = second / 60;
        String result = String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), minutePart, secondPart);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Negative counts show as 0 and counts below 10000 appear as digits. Larger counts use units
     * of ten thousand plus one truncated decimal digit when there is a remainder.
     */
    private String formatCount(int count) {
        final long startTime = System.currentTimeMillis();
        // The result always starts with a decoded prefix.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (count < 0) {
            sb.append(0);
        } else if (count < 10_000) {
            sb.append(count);
        } else {
            // Example: 12345 gives 1, then the separator, then 2345 / 1000 = 2, then the unit
            // suffix.
            sb.append(count / 10_000);
            int dec = count % 10_000;
            if (dec > 0) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                sb.append(dec / 1_000);
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String result = sb.toString();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the content's values, builds the type-specific text and handlers, then redraws. A
     * null content returns early and leaves the previous item on screen.
     */
    public void bind(ContentInfoDelegate content) {
        final long startTime = System.currentTimeMillis();
        try {
            if (content == null) {
                return;
            }
            // Read first, because the ad/non-ad branch below and refreshViews both depend on it.
            infoType = content.getInfoType();

            title = content.getTitle();
            label = content.getLabel();
            // Converted for every type, but refreshViews shows it only for VIDEO.
            videoDuration = formatDuration(content.getVideoDuration());

            // Image sources are tried in order: image URLs of size 1 to 3, then tags of size 1 to
            // 3, then getContent as a single image. A list that is null, empty or longer than
            // three falls through to the next source.
            final List<String> tags = content.getTagList();
            final List<String> urls = content.getImageUrls();
            if (urls != null && urls.size() == 1) {
                imageUrl1 = urls.get(0);
                // Unused slots are set to empty strings, not left over from an earlier bind, so
                // refreshViews picks the single-image layout.
                imageUrl2 = "";
                imageUrl3 = "";
            } else if (urls != null && urls.size() == 2) {
                imageUrl1 = urls.get(0);
                imageUrl2 = urls.get(1);
                imageUrl3 = "";
            } else if (urls != null && urls.size() == 3) {
                imageUrl1 = urls.get(0);
                imageUrl2 = urls.get(1);
                imageUrl3 = urls.get(2);
            } else if (tags != null && tags.size() == 1) {
                imageUrl1 = tags.get(0);
                imageUrl2 = "";
                imageUrl3 = "";
            } else if (tags != null && tags.size() == 2) {
                imageUrl1 = tags.get(0);
                imageUrl2 = tags.get(1);
                imageUrl3 = "";
            } else if (tags != null && tags.size() == 3) {
                imageUrl1 = tags.get(0);
                imageUrl2 = tags.get(1);
                imageUrl3 = tags.get(2);
            } else {
                imageUrl1 = content.getContent();
                imageUrl2 = "";
                imageUrl3 = "";
            }

            // Ads show a summary, fixed text and the ad logo; the download block replaces the
            // bottom row when isOriginal is true.
            if (infoType == InfoType.Ad) {
                final String ad = content.getSummary();
                // An empty summary is replaced by fixed decoded text so the author slot is never
                // blank for ads.
                author = TextUtils.isEmpty(ad) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ad;
                publishTime = StringDecoder.decode(new byte[]{}, new byte[]{});

                ivAdLogo.setVisibility(VISIBLE);
                // The listener is set again on every bind, replacing the previous one. It opens a
                // fixed decoded link, then reports the click to Sensors analytics.
                ivAdLogo.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        final long startTime = System.currentTimeMillis();
                        openLink(ContentBaiduInfoItemBaiduView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        final long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847787L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // tvExplain2 becomes clickable for ads and opens a fixed decoded link, just like
                // the logo.
                tvExplain2.setClickable(true);
                tvExplain2.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        final long startTime = System.currentTimeMillis();
                        openLink(ContentBaiduInfoItemBaiduView.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        final long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847787L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                layoutBottom.setVisibility(content.isOriginal() ? GONE : VISIBLE);
                layoutAppDownload.setVisibility(content.isOriginal() ? VISIBLE : GONE);
                // The app name reuses the summary, and the version text gets a decoded prefix.
                tvAppName.setText(content.getSummary());
                tvAppVersion.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + content.getAppVersion());
                tvAppPublisher.setText(content.getAppPublisher());
                // These listeners capture this bind's content, so the URLs are read when clicked,
                // from the item bound at that time.
                tvAppPrivacyLink.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        final long startTime = System.currentTimeMillis();
                        openLink(ContentBaiduInfoItemBaiduView.this, content.getAppPrivacyUrl());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        final long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847787L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }
                });

                tvAppPermissionLink.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        final long startTime = System.currentTimeMillis();
                        openLink(ContentBaiduInfoItemBaiduView.this, content.getAppPermissionUrl());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        final long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1708589847787L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                // Non-ad items always show the bottom row and hide the ad-only views.
                layoutAppDownload.setVisibility(GONE);
                layoutBottom.setVisibility(VISIBLE);
                ivAdLogo.setVisibility(GONE);
                if (infoType == InfoType.INFO) {
                    author = content.getAuthor();
                    // INFO and IMAGE show the author and the relative age of the update time.
                    publishTime = formatPublishTime(content.getUpdateTime());
                } else if (infoType == InfoType.IMAGE) {
                    author = content.getAuthor();
                    publishTime = formatPublishTime(content.getUpdateTime());
                } else if (infoType == InfoType.VIDEO) {
                    author = content.getAuthor();
                    final int likeCount = content.getLikeCount();
                    // VIDEO puts the formatted like count in the time slot instead of a date.
                    publishTime = formatCount(likeCount);
                }
            }
            // Must run last, because it reads only the fields set above.
            refreshViews();
        } finally {
            final long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1708589847787L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * A white background gives black titles and gray descriptions. Any other background gives both
     * a decoded night color. Sizes are in sp: explanations are 4 smaller and the label 6 smaller,
     * so 18 gives 14 and 12. The label's color is left unchanged.
     */
    public void applyStyle(int backgroundColor, int fontSize) {
        final long startTime = System.currentTimeMillis();
        final int COLOR_NIGHT = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final int COLOR_DAY = Color.BLACK;
        final int COLOR_DESC = Color.GRAY;

        // Only an exact Color.WHITE counts as the day style.
        final int textColor = (backgroundColor == Color.WHITE) ? COLOR_DAY : COLOR_NIGHT;
        final int textDescColor = backgroundColor == Color.WHITE ? COLOR_DESC : textColor;

        rootView.setBackgroundColor(backgroundColor);

        tvTop.setTextColor(textColor);
        tvTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        layoutBottom.setBackgroundColor(backgroundColor);

        tvExplain.setTextColor(textDescColor);
        tvExplain.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 4);

        tvExplain2.setTextColor(textDescColor);
        tvExplain2.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 4);

        layoutAppDownload.setBackgroundColor(backgroundColor);

        tvAppName.setTextColor(textColor);
        tvAppName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvAppVersion.setTextColor(textColor);
        tvAppVersion.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvAppPrivacyLink.setTextColor(textColor);
        tvAppPrivacyLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvAppPermissionLink.setTextColor(textColor);
        tvAppPermissionLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        tvAppPublisher.setTextColor(textColor);
        tvAppPublisher.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 6);
        // The logo scales only for sizes 13, 18 and 23; any other size keeps the previous scale.
        switch (fontSize) {
            case 13: {
                ivAdLogo.setScaleX(0.7F);
                ivAdLogo.setScaleY(0.7F);
                break;
            }

            case 18: {
                ivAdLogo.setScaleX(1F);
                ivAdLogo.setScaleY(1F);
                break;
            }

            case 23: {
                ivAdLogo.setScaleX(1.5F);
                ivAdLogo.setScaleY(1.5F);
                break;
            }
        }

        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static entry point used by the click listeners; it forwards to openUrl on the given view,
     * which must not be null.
     */
    public static void openLink(ContentBaiduInfoItemBaiduView view, String url) {
        final long startTime = System.currentTimeMillis();
        view.openUrl(url);
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1708589847787L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
