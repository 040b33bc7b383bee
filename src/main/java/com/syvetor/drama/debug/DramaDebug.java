/*
 * Builds a debug settings page for the drama feature and keeps the values it edits in
 * SettingsStore2. createDebugModel creates four items, an on/off switch, a route editor, an upload
 * button and a second text editor, whose callbacks read and write the store through the static
 * getters and setters below, so the page always shows what was last saved. The upload button
 * fetches the drama list through the component's drama service, turns it into a JSON array and
 * posts it with DramaNetModel. A loading dialog, held in a static field, stays visible until the
 * request answers.
 */
package com.syvetor.drama.debug;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.model.DramaNetModel;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHelper;
import unnamed.DramaScript;
import kotlin.jvm.functions.Function1;
import com.android.volley.Response;
import unnamed.StringDecoder;
import unnamed.SettingsStore2;
import unnamed.ToastUtils2;
import kotlin.Unit;

public class DramaDebug {

    private static final String storageKeyOne = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storageKeyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storageKeyThree = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storageKeyFour = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared across clicks: created on the first upload click with that click's context and reused
     * afterwards; both network callbacks dismiss it.
     */
    private static LoadingV2Dialog loadingDialog;

    /**
     * Each call builds new item objects, but they all read and write the same stored values, so
     * two pages built this way show the same settings.
     */
    public static DebugModel createDebugModel() {
        DebugModelItem itemSwitch = new DebugModelItemSwitchFac().createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
            @Override
            public boolean defaultValue() {
                // The shown state comes from the store, so reopening the page reflects the last
                // toggle.
                return isSwitchEnabled();
            }

            @Override
            public void onChangeValue(Context context, boolean newValue) {
                // Stored as the text "true" or "false", which isSwitchEnabled parses back.
                setDebugSwitch(Boolean.toString(newValue));
                ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean canClick() {
                return true;
            }
        });


        DebugModelItem itemEdit = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                String url = getRouterUrl();
                // TextUtils.isEmpty treats null and "" alike, so an unset or cleared value falls
                // back to the common web view route; for example, saving "" and reopening shows
                // that route rather than a blank field.
                return TextUtils.isEmpty(url) ? DramaRouterPath.INSTANCE.getDRAMA_COMMON_WEB_VIEW() : url;
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                setRouterUrl(newValue);
                ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Any text is accepted, including empty, and true is returned in every case.
                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });


        DebugModelItem clickEvent = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Any exception thrown while showing the dialog or starting the load is caught and
                // dropped without a message.
                try {
                    ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only the first click creates the dialog; later clicks reuse it even when
                    // started from another context.
                    if (getLoadingDialog() == null) {
                        setLoadingDialog(new LoadingV2Dialog(context));
                        getLoadingDialog().setCancelable(true);
                    }
                    getLoadingDialog().show();
                    // Loading is asynchronous, so the dialog stays up until one of the two network
                    // callbacks below dismisses it.
                    ComponentManager.Companion.getInstance().getDramaService().loadDramaList(context, new Function1<List<DramaScript>, Unit>() {
                        @Override
                        public Unit invoke(List<DramaScript> gzdpDramas) {
                            // Upload every drama and count the dramas per type
                            JSONArray dramaJsonArray = new JSONArray();
                            Map<String, Integer> typeCountMap = new HashMap<>();
                            for (DramaScript gzdpDrama : gzdpDramas) {
                                JSONObject dramaJsonObject = new JSONObject();
                                try {

                                    // Each drama becomes one object with four fields: id, title, a
                                    // fixed string, and type.
                                    dramaJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gzdpDrama.dramaId);
                                    dramaJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gzdpDrama.title);
                                    dramaJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    dramaJsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), gzdpDrama.type);


                                } catch (JSONException e) {
                                }

                                // A type seen for the first time starts from 0; with types [a, a,
                                // b] the map ends as a=2, b=1.
                                int count = typeCountMap.containsKey(gzdpDrama.type) ? typeCountMap.get(gzdpDrama.type) : 0;
                                count++;
                                typeCountMap.put(gzdpDrama.type, count);
                                // If a JSONException was thrown above, the object keeps only the
                                // fields put before it, yet it is still counted and added.
                                dramaJsonArray.put(dramaJsonObject);
                            }
                            String dramaScriptsLog = StringDecoder.decode(new byte[]{}, new byte[]{});
                            String dramaTypeStatistics = typeCountMap.toString();
                            // The array is posted whole after the loop. Success and error both
                            // dismiss the dialog first, then show a toast.
                            DramaNetModel.Companion.getInstance().postArray(dramaJsonArray, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    getLoadingDialog().dismiss();
                                    ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    getLoadingDialog().dismiss();
                                    ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                }
                            });

                            // Returning null satisfies Function1's Unit return type when
                            // implemented from Java.
                            return null;
                        }
                    });
                } catch (Exception e) {
                }


            }
        });

        DebugModelItem itemEdit1 = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                // Empty string when nothing has been saved, so the editor opens blank.
                return getEcpm();
            }

            @Override
            public String editDialogTitleShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                setEcpm(newValue);
                ToastUtils2.showToast(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }

            @Override
            public String rightButtonShow() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        });

        // The page is built with the application context, not the one passed to the item
        // callbacks; items appear in append order.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(itemSwitch).appendItem(itemEdit).appendItem(clickEvent).appendItem(itemEdit1);
    }

    /**
     * Returns the same dialog it was given, so a caller can assign and use it in one expression.
     */
    public static LoadingV2Dialog setLoadingDialog(LoadingV2Dialog loadingDialog) {
        DramaDebug.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    /**
     * The public setters only forward to private savers, each writing one key in SettingsStore2;
     * reads go through the matching getters.
     */
    public static void setDebugSwitch(String openSwitch) {
        saveDebugSwitch(openSwitch);
    }

    public static void setEcpm(String ecpm) {
        saveEcpm(ecpm);
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; any other stored text,
     * or null, reads as false.
     */
    public static boolean isSwitchEnabled() {
        return Boolean.parseBoolean(SettingsStore2.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static LoadingV2Dialog getLoadingDialog() {
        return loadingDialog;
    }

    public static String getEcpm() {
        return SettingsStore2.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    private static void saveDebugSwitch(String isOpened) {
        SettingsStore2.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), isOpened);
    }

    public static void setRouterUrl(String newValue) {
        saveRouterUrl(newValue);
    }

    /**
     * Returns "" when no route is saved; the editor's defaultValue turns that into the fallback
     * route.
     */
    public static String getRouterUrl() {
        return SettingsStore2.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    private static void saveRouterUrl(String floatWindowUrl) {
        SettingsStore2.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), floatWindowUrl);
    }

    /**
     * Overwrites the previous value without checking the text, so an empty entry clears it.
     */
    private static void saveEcpm(String ecpm) {
        SettingsStore2.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
    }

}
