/*
 * Picks and builds the view object that renders one ad. There are two parallel families: one
 * returns an AdViewListener, the other an AdViewHolder. Each family has a short entry method that
 * calls a worker with the empty-content check turned on. The worker first asks isNativeDataEmpty
 * whether the ad data has neither image URLs nor a media view, and if so returns a fixed fallback
 * view without looking at the requested type. Otherwise the integer view type goes through a
 * switch, and any type not listed falls through to a default view for that family. The class keeps
 * no state, so every call builds a new view from the given Context and parent, and each branch
 * measures its own running time from a timestamp taken on entry.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talratra.guang.pack.view.style.NativeAdStyle29;

/**
 * Only static members, so callers never create an instance. The two switch tables use disjoint
 * sets of type ids: 6–9, 16–20, 25, 26, 33 and 50 in createAdView, and 1, 3, 4, 10, 11, 13–15,
 * 21–24, 34–49 and 55–57 in createStyledNativeView. A type id that one family knows therefore ends
 * in the other family's default branch, for example 8 passed to createStyledNativeView yields
 * NativeAdViewBinder.
 */
public class AdViewFactory {
    /**
     * Returns true only when both content sources are absent: the image URL list is null or has no
     * items, and getMediaView returns null. Examples: URLs [] with media view null gives true; one
     * URL with media view null gives false; URLs null with a media view present gives false. The
     * parameter must not be null, because the method dereferences it right away; both workers
     * check data != null before calling it.
     */
    private static boolean isNativeDataEmpty(@NonNull AdData2<?> data) {
        long start = System.currentTimeMillis();
        // The && short-circuits, so getMediaView is only asked for when the URL list is null or
        // empty. getImageUrls is called up to twice, so its result should not change between the
        // two calls.
        boolean empty = (data.getImageUrls() == null || data.getImageUrls().isEmpty()) && data.getMediaView() == null;
        // The elapsed milliseconds cover only the emptiness test. This timing runs inside the
        // worker's own timing, which started earlier at its start variable.
        long elapsed = (System.currentTimeMillis() - start);
        // The print fires only when the measured time is greater than the fixed constant. Either
        // way the computed flag is returned unchanged, so the timing never affects the result.
        if (elapsed > 1708589847532L) {
            System.out.println(elapsed + 
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // A true result makes the caller skip its switch and use its fallback view.
        return empty;
    }

    /**
     * Same as createAdView with checkTemplateNeeded set to true. Empty data therefore yields the
     * InteractionAdView fallback, not the view that matches viewType. Null data skips that test
     * and is routed by type only.
     */
    public static AdViewListener createDefaultAdView(int viewType, Context context, ViewGroup parent, AdData2<?> data) {
        long start = System.currentTimeMillis();
        // Passing true here is the only difference from calling the worker directly. Callers that
        // want type-based routing even for empty content must call createAdView with false.
        AdViewListener result = createAdView(viewType, context, parent, data, true);
        // Measures the whole delegated call, including any timing the worker does inside it.
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > 1708589847532L) {
            System.out.println(elapsed + 
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
        }
        // The worker never returns null: every path constructs a view, so callers can use the
        // result without a null check.
        return result;
    }

    /**
     * Order of decisions: first the empty-content test, which applies only when
     * checkTemplateNeeded is true and data is non-null; then the switch on viewType; then the
     * default view. With checkTemplateNeeded false, data is not read at all in this method. It is
     * also never passed to the constructors, so binding the ad content to the view happens outside
     * this code.
     */
    public static AdViewListener createAdView(int viewType, Context context, ViewGroup parent, AdData2<?> data, boolean checkTemplateNeeded) {
        // Taken before the emptiness test so that each branch's elapsed value covers the whole
        // decision and the construction of the view.
        long start = System.currentTimeMillis();
        // Data without pages and close view falls back to the basic style
        if (checkTemplateNeeded && data != null && isNativeDataEmpty(data)) {
            // Returning here bypasses the switch. Even a known type such as 25 gets this view when
            // data has no images and no media view. The class is the same one that case 16 builds.
            InteractionAdView view = new InteractionAdView(context, parent);
            // Each return path repeats this measure-and-maybe-print block right after it builds
            // its view, so the measured time includes that construction.
            long elapsed = (System.currentTimeMillis() - start);
            if (elapsed > 1708589847532L) {
                System.out.println(elapsed + 
                    StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                    ));
            }
            return view;
        }
        // Ids not listed in the cases, such as 1, 10 or 57, hit the empty default label and
        // continue to the fallback construction after the switch.
        switch (viewType) {
            // Every case builds its view from the same two arguments, context and parent, and
            // returns it right away, so no case falls through into the next.
            case 25:
                {
                    // The declared return type AdViewListener makes the compiler require each
                    // class built here to be assignable to it.
                    InteractionAdView2 view = new InteractionAdView2(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 26 maps to the timed variant; the factory passes it no extra settings, so any
            // timing behavior lives inside that class.
            case 26:
                {
                    TimedAdView view = new TimedAdView(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 33.
            case 33:
                {
                    NaiveInteractionAdView view = new NaiveInteractionAdView(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 50 is the highest id this switch handles.
            case 50:
                {
                    NewsAdViewHolder view = new NewsAdViewHolder(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // The cases are not in numeric order: 25, 26, 33 and 50 are followed by 6 through 9
            // and 16 through 20. Reordering them changes nothing, because each case returns.
            case 6:
                {
                    InteractionAdViewHolder view = new InteractionAdViewHolder(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                            ));
                    }
                    return view;
                }
            // Type 7.
            case 7:
                {
                    NativeInteractionAdHolder view = new NativeInteractionAdHolder(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                            ));
                    }
                    return view;
                }
            // Type 8.
            case 8:
                {
                    InteractionStyle8Holder view = new InteractionStyle8Holder(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 9 maps to a class whose name carries a different number than the id, so the
            // mapping is defined only by this switch.
            case 9:
                {
                    TemplateAdViewType9 view = new TemplateAdViewType9(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                    }
                    return view;
                }
            // Type 16 builds the same class as the empty-content fallback above. For this id, the
            // check inside createAdView does not change which class is returned.
            case 16:
                {
                    InteractionAdView view = new InteractionAdView(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 17 maps to a class whose name says 8, while type 8 maps to a different class.
            // Keep ids and class names apart when editing.
            case 17:
                {
                    TemplateAdViewType8 view = new TemplateAdViewType8(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 18.
            case 18:
                {
                    NativeBottomButtonView view = new NativeBottomButtonView(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 19.
            case 19:
                {
                    TemplateAdViewType19 view = new TemplateAdViewType19(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                    }
                    return view;
                }
            // Type 20 is the last listed case; any higher id other than 25, 26, 33 or 50 reaches
            // the default.
            case 20:
                {
                    InteractionAdView4 view = new InteractionAdView4(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // The empty default only documents that unmatched ids leave the switch; removing it
            // would not change behavior.
            default:
        }
        // Reached for every viewType not listed above, including negative values and 0, as long as
        // the empty-content test did not return first.
        NativeInteractionAd view = new NativeInteractionAd(context, parent);
        long elapsed = (System.currentTimeMillis() - start);
        // Same timing pattern as the other branches: measured from the method's start, so it
        // covers the switch lookup and this construction.
        if (elapsed > 1708589847532L) {
            System.out.println(elapsed + 
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
        }
        // Returned as AdViewListener; callers that need the concrete class must cast it.
        return view;
    }

    /**
     * The AdViewHolder counterpart of createDefaultAdView. It delegates with checkTemplateNeeded
     * set to true, so data with no images and no media view yields NoBannerAdView no matter which
     * viewType is passed.
     */
    public static AdViewHolder createNativeView(int viewType, Context context, ViewGroup parent, AdData2<?> data) {
        long start = System.currentTimeMillis();
        // Null data is passed through as is; the worker then skips the emptiness test, and case 4
        // falls back to the single-image view.
        AdViewHolder result = createStyledNativeView(viewType, context, parent, data, true);
        long elapsed = (System.currentTimeMillis() - start);
        if (elapsed > 1708589847532L) {
            System.out.println(elapsed + 
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
        }
        // Never null, because every path in the worker constructs a view.
        return result;
    }

    /**
     * Mirrors createAdView: emptiness test first when checkTemplateNeeded is true and data is
     * non-null, then the switch, then NativeAdViewBinder for unlisted ids. Unlike createAdView,
     * data is also read inside case 4, so the content can affect the result here even when
     * checkTemplateNeeded is false.
     */
    public static AdViewHolder createStyledNativeView(int viewType, Context context, ViewGroup parent, AdData2<?> data, boolean checkTemplateNeeded) {
        // The start of the timing that every return path below reports against.
        long start = System.currentTimeMillis();
        // Data without pages and close view falls back to the basic style
        if (checkTemplateNeeded && data != null && isNativeDataEmpty(data)) {
            // Same class that type 15 builds, so for type 15 the emptiness test does not change
            // which class is returned.
            NoBannerAdView view = new NoBannerAdView(context, parent);
            long elapsed = (System.currentTimeMillis() - start);
            if (elapsed > 1708589847532L) {
                System.out.println(elapsed + 
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ));
            }
            return view;
        }
        // The switch has no default label; unmatched ids fall out of the block to the
        // NativeAdViewBinder construction at the end.
        switch (viewType) {
            // Type 1.
            case 1:
                {
                    NativeAdViewType1 view = new NativeAdViewType1(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                            ));
                    }
                    return view;
                }
            // Type 3 and the fallback path of type 4 build the same single-image view.
            case 3:
                {
                    NativeAdViewSingleImage view = new NativeAdViewSingleImage(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // The only case whose choice depends on the ad data, not just the id.
            case 4:
                {
                    // The two-way choice is made on the number of image URLs, which must be more
                    // than one. Examples: 3 URLs gives NativeNewsAdStyle4View; exactly 1 URL, an
                    // empty list, a null list or null data each give NativeAdViewSingleImage. A
                    // media view alone does not select the multi-image layout.
                    if (data != null && (data.getImageUrls() != null && data.getImageUrls().size() > 1)) {
                        NativeNewsAdStyle4View view = new NativeNewsAdStyle4View(context, parent);
                        long elapsed = (System.currentTimeMillis() - start);
                        if (elapsed > 1708589847532L) {
                            System.out.println(elapsed + 
                                StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                                ));
                        }
                        // Returning here keeps control from falling through to the single-image
                        // construction below.
                        return view;
                    }
                    // Reached when data is null or has fewer than two image URLs. With
                    // checkTemplateNeeded true and an empty URL list, this line is reached only if
                    // a media view is present, because otherwise the early fallback would have
                    // returned NoBannerAdView.
                    NativeAdViewSingleImage view = new NativeAdViewSingleImage(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                            ));
                    }
                    return view;
                }
            // Type 10 maps to a class whose name carries 8; the number in a class name does not
            // match its id.
            case 10:
                {
                    NativeAdView8 view = new NativeAdView8(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 11.
            case 11:
                {
                    NativeAdView view = new NativeAdView(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 13; there is no case for 12, so 12 gets the default binder.
            case 13:
                {
                    NewsAdView view = new NewsAdView(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                            ));
                    }
                    return view;
                }
            // Type 14.
            case 14:
                {
                    NewsStyleAdView view = new NewsStyleAdView(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 15 builds the same view as the empty-content fallback.
            case 15:
                {
                    NoBannerAdView view = new NoBannerAdView(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Types 21 and 22 share one class and differ only in the integer passed to its
            // constructor: 21 passes 3 and 22 passes 2.
            case 21:
                {
                    // The third argument is the only setting the factory passes; its meaning is
                    // defined by NativeAdView2.
                    NativeAdView2 view = new NativeAdView2(context, parent, 3);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                            ));
                    }
                    return view;
                }
            case 22:
                {
                    // Same class as type 21, constructed with 2 here.
                    NativeAdView2 view = new NativeAdView2(context, parent, 2);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                            ));
                    }
                    return view;
                }
            // Types 23 and 24 share MarqueeAdView with the opposite pairing to 21 and 22: 23
            // passes 2 and 24 passes 3.
            case 23:
                {
                    MarqueeAdView view = new MarqueeAdView(context, parent, 2);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            case 24:
                {
                    // Same class as type 23, constructed with 3 here.
                    MarqueeAdView view = new MarqueeAdView(context, parent, 3);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Types 34 through 49 form an unbroken run, with each id mapping to its own class.
            case 34:
                {
                    NewsAdHolder view = new NewsAdHolder(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                            ));
                    }
                    return view;
                }
            // Type 35.
            case 35:
                {
                    NativeAdView4 view = new NativeAdView4(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 36.
            case 36:
                {
                    NativeAdView5 view = new NativeAdView5(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                            ));
                    }
                    return view;
                }
            // Type 37.
            case 37:
                {
                    NativeAdViewHolder view = new NativeAdViewHolder(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 38.
            case 38:
                {
                    NativeAdViewHolder2 view = new NativeAdViewHolder2(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 39.
            case 39:
                {
                    BannerAdView2 view = new BannerAdView2(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ));
                    }
                    return view;
                }
            // Type 40.
            case 40:
                {
                    NewsSingleImageAdView view = new NewsSingleImageAdView(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                            ));
                    }
                    return view;
                }
            // Type 41.
            case 41:
                {
                    NativeSingleImageView view = new NativeSingleImageView(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                            ));
                    }
                    return view;
                }
            // Type 42.
            case 42:
                {
                    NewsAdStyle view = new NewsAdStyle(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 43.
            case 43:
                {
                    NewsSingleImageBanner view = new NewsSingleImageBanner(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                            ));
                    }
                    return view;
                }
            // Type 44.
            case 44:
                {
                    SingleImageAdView view = new SingleImageAdView(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                            ));
                    }
                    return view;
                }
            // Type 45.
            case 45:
                {
                    LockerAdView view = new LockerAdView(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 46.
            case 46:
                {
                    NativeAdLayout view = new NativeAdLayout(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 47.
            case 47:
                {
                    NewsSingleImageAdViewHolder view = new NewsSingleImageAdViewHolder(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                            StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                            ));
                    }
                    return view;
                }
            // Type 48.
            case 48:
                {
                    SingleImageAdView2 view = new SingleImageAdView2(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 49 maps to a class named with 19; 50 through 54 have no case and go to the
            // default binder.
            case 49:
                {
                    NativeAdStyle19View view = new NativeAdStyle19View(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Types 55, 56 and 57 are the last ids this switch handles.
            case 55:
                {
                    ImageAdView view = new ImageAdView(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 56.
            case 56:
                {
                    NativeAdViewType56 view = new NativeAdViewType56(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
            // Type 57 is the only branch whose class comes from another package, through the
            // import at the top of the file. Removing that import breaks compilation only through
            // this case.
            case 57:
                {
                    NativeAdStyle29 view = new NativeAdStyle29(context, parent);
                    long elapsed = (System.currentTimeMillis() - start);
                    if (elapsed > 1708589847532L) {
                        System.out.println(elapsed + 
                                StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}
                                ));
                    }
                    return view;
                }
        }
        // Fallback for every id not listed, such as 0, 2, 5, 12 or any id that only createAdView
        // uses. It differs from the empty-content fallback, which is NoBannerAdView.
        NativeAdViewBinder view = new NativeAdViewBinder(context, parent);
        long elapsed = (System.currentTimeMillis() - start);
        // Same timing pattern; the elapsed value covers the switch lookup and this construction.
        if (elapsed > 1708589847532L) {
            System.out.println(elapsed + 
                StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
                ));
        }
        // Returned as AdViewHolder; callers that need a concrete class must cast it.
        return view;
    }
}
