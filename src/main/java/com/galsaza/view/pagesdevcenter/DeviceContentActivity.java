/*
 * Shows the device's preset key list and plays a preset when its row is tapped. On resume it
 * fetches the device properties and then the key mapping. The list is trimmed to the preset limit
 * and bound to the adapter, and then the current play queue is queried so the matching row is
 * highlighted through the static DeviceContentAdapter.selectedPosition. A failed key-mapping fetch
 * goes back through the device status request after 800 ms, for at most 10 attempts. The current
 * queue's list name is browsed on create and again when the slide menu reports a fragment hide,
 * and all UI updates are posted on the single handler, which is cleared on destroy.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.skin.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.skin.ISkinUpdateWisound;
import com.galsaza.adapter.DeviceContentAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.GGMMutils;
import com.galsaza.utils.StringUtils;
import com.galsaza.view.dlg.DlgPresetKey;

import config.AppConfig;
import config.GlobalConstant;
import config.GlobalUIConfig;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;

public class DeviceContentActivity extends Activity implements ISkinUpdateWisound, IInitView, Observer {

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private ListView listView = null;

    /**
     * Shared with CurrentQueueMatcher, which refreshes it through its activity reference after a
     * queue match.
     */
    DeviceContentAdapter adapter;
    /**
     * Queue key passed to MusicPushHelper.browseQueue to read the current queue's list name.
     */
    private final String currentQueueKey = "CurrentQueue";

    /**
     * Carries the wait-dialog timeout, retries, the post-click refresh and the queue-match posts;
     * removeCallbacksAndMessages(null) in several places clears all of them at once.
     */
    Handler handler = new Handler();

    RelativeLayout contentLayout;
    View headerView;

    private Resources resources = null;

    /**
     * Taken from WAApplication.a.g in onCreate; every request on this screen targets it.
     */
    DeviceItem deviceItem = null;

    /**
     * First "_"-separated segment of the current queue's ListName, handed to the adapter.
     */
    private String queueName;
    /**
     * Number of getKeyMapping attempts since the last success, resume or exhausted retry run.
     */
    private int retryIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resources and the device must be read before requestDeviceStatus, which runs later in
        // onResume and reads deviceItem.
        resources = WAApplication.a.getResources();
        deviceItem = WAApplication.a.g;
        setContentView(R.layout.act_dev_content);
        // 添加观察者
        MenuSlideInstaller.getInstance().addObserver(this);
        browseCurrentQueue();
        initViews();
        setListeners();
        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here gives each resume a full run of 10 attempts.
        retryIndex = 0;
        requestDeviceStatus();

    }


    /**
     * Fetches the device property before the key mapping, because updateKeyMappingList reads the
     * preset limit from deviceItem.property. If there is no device or deviceItem.address is empty, it shows the
     * failure message and stops without retrying.
     */
    private void requestDeviceStatus() {
        if (deviceItem == null || StringUtils.isEmpty(deviceItem.address)) {
            WAApplication.a.a(DeviceContentActivity.this, true, SkinResourcesUtils.getString("content_Fail"));
            return;
        }
        DeviceSettingAction.getDeviceStatus(deviceItem, null, new DeviceSettingAction.IDevicePropertyRequest() {
            @Override
            public void onSuccess(String s, DeviceProperty deviceProperty) {
                LogsUtil.log("DEVICE-OPRATION", "get device status = " + s);
                deviceItem.property = deviceProperty;
                getKeyMapping(false);
            }

            @Override
            public void onFailure(Throwable throwable) {
                WAApplication.a.a(DeviceContentActivity.this, true, SkinResourcesUtils.getString("content_Fail"));
            }
        });
    }

    @Override
    public void initViews() {
        contentLayout = findViewById(R.id.vcontent);
        headerView = findViewById(R.id.vheader);

        backButton = findViewById(R.id.vback);
        moreButton = findViewById(R.id.vmore);
        titleView = findViewById(R.id.vtitle);
        listView = findViewById(R.id.vlist);
        // INVISIBLE hides the button but keeps its layout space, so the title does not shift.
        moreButton.setVisibility(View.INVISIBLE);

        titleView.setText(SkinResourcesUtils.getString("devicelist_Preset_Content").toUpperCase());

        // Created here but bound to the list only in updateKeyMappingList, once key items exist.
        adapter = new DeviceContentAdapter(getApplicationContext());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MenuSlideInstaller.getInstance().deleteObserver(this);
        if (handler != null) {
            // The null token removes every pending runnable, so no timeout, retry or refresh
            // touches this finished activity.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setListeners() {


        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter == null) {
                    return;
                }
                List<KeyItem> arrPresetKey = adapter.getKeyItems();
                if ((arrPresetKey != null || arrPresetKey.size() > 0) && !StringUtils.isEmpty(arrPresetKey.get(position).e)) {
                    // Presets are numbered from 1, so row 0 plays preset 1.
                    DeviceSettingAction.playPreset(deviceItem, position + 1);
                    DeviceContentAdapter.selectedPosition = position;
                    // After 200 ms the key mapping is fetched again with needRefresh true, so the
                    // list and selection follow the new playback.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getKeyMapping(true);
                        }
                    }, 200);
                }

            }

        });

    }

    @Override
    public void init() {
        applyStyle();

    }

    /**
     * Base colors; applyStyle may override the header and content backgrounds afterwards.
     */
    private void applySkin() {

        if (headerView != null)
            headerView.setBackgroundColor(GlobalUIConfig.t);
        if (contentLayout != null)
            contentLayout.setBackgroundColor(GlobalUIConfig.v);
        if (titleView != null)
            titleView.setTextColor(GlobalUIConfig.u);

        Drawable back = WAApplication.a.getResources().getDrawable(R.drawable.select_icon_menu_back);
        // The back icon is tinted from GlobalUIConfig.u and GlobalUIConfig.r through
        // pressedColors, so it changes color when pressed.
        back = SkinResourcesUtils.tintDrawable(back, SkinResourcesUtils.pressedColors(GlobalUIConfig.u, GlobalUIConfig.r));
        if (back != null && backButton != null) {
            backButton.setBackground(back);
        }

    }

    /**
     * applySkin runs first so the branches below can override its colors; AppConfig.c is checked
     * first and wins if both flags are set, and with neither set the applySkin colors stay.
     */
    private void applyStyle() {
        applySkin();
        if (AppConfig.c) {

            listView.setDivider(new ColorDrawable(GlobalUIConfig.r));
            listView.setDividerHeight(1);

            if (headerView != null)
                headerView.setBackgroundColor(GlobalUIConfig.i);
            if (contentLayout != null)
                contentLayout.setBackgroundColor(GlobalUIConfig.k);

        } else if (AppConfig.f) {

            if (headerView != null)
                headerView.setBackgroundColor(GlobalUIConfig.e);
            if (contentLayout != null)
                contentLayout.setBackgroundColor(GlobalUIConfig.b);

            if (titleView != null)
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_20));
        }
    }

    /**
     * get preset key list, retrying through the device status request on failure.
     */
    public void getKeyMapping(final boolean needRefresh) {
        // Shows the wait dialog; the delayed runnable below hides it after 10 s if no callback has
        // done so.
        WAApplication.a.b(DeviceContentActivity.this, true, SkinResourcesUtils.getString("devicelist_Please_wait"));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WAApplication.a.b(DeviceContentActivity.this, false, null);
            }
        }, 10000);
        // Counted before the request, so the first attempt after a reset has retryIndex 1.
        retryIndex++;
        MusicPushHelper.OnGetKeyMappingListener listener = new MusicPushHelper.OnGetKeyMappingListener() {
            @Override
            public void onSuccess(final List<KeyItem> list) {
                retryIndex = 0;
                WAApplication.a.b(DeviceContentActivity.this, false, null);
                if (handler != null) {
                    // Clearing the handler drops the 10 s timeout and any pending retry before the
                    // list update is posted.
                    handler.removeCallbacksAndMessages(null);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateKeyMappingList(needRefresh, list);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable error) {
                WAApplication.a.b(DeviceContentActivity.this, false, null);
                // Drops the pending timeout, since the dialog is already hidden.
                handler.removeCallbacksAndMessages(null);
                LogsUtil.log("DEVICE-OPRATION", "Device Content getKeyMapping error: " + error.getMessage() + "& retry index = " + retryIndex);
                // Attempts run with retryIndex 1 through 10; a failure at 9 schedules one more,
                // and a failure at 10 stops and resets, so at most 10 requests are made.
                if (retryIndex < 10) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestDeviceStatus();
                        }
                    }, 800);
                } else {
                    // Reset so a later call, such as the one after a row click, starts counting
                    // again from zero.
                    retryIndex = 0;
                }
            }
        };
        MusicPushHelper.getKeyMapping(deviceItem, listener);


    }

    /**
     * update the key mapping list.
     *
     * @param keyItems    key mapping list.
     */
    private void updateKeyMappingList(boolean needRefresh, List<KeyItem> keyItems) {
        // The device's preset count is capped at GlobalConstant.maxPresetRows. For example, if the device
        // reports 12 and the cap is 6, then 6 is passed to DlgPresetKey.getPresetRows.
        int maxCount = deviceItem.property.presetCount;
        keyItems = DlgPresetKey.getPresetRows(keyItems, maxCount > GlobalConstant.maxPresetRows ? GlobalConstant.maxPresetRows : maxCount);
        if (adapter != null) {
            adapter.setKeyItems(keyItems);
            // The adapter is set again on each update, because it is first attached here.
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            listView.requestFocusFromTouch();
            // selectedPosition is static, so the last clicked or matched row is shown before the
            // queue match may move it.
            listView.setSelection(DeviceContentAdapter.selectedPosition);
            // Selects the row of the preset that the device plays now.
            CurrentQueueMatcher currentQueueMatch = new CurrentQueueMatcher();
            currentQueueMatch.keyItems = keyItems;
            currentQueueMatch.activity = this;
            // The answer arrives in CurrentQueueMatcher.onSuccess, which compares it against the
            // same trimmed list.
            DlnaServiceProvider.queryCurrentQueue(deviceItem, currentQueueMatch);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only a TYPE_FRAGMENT_HIDE message re-reads the queue name, and only once the adapter
        // exists.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject) data;
            MessageMenuType type = menuObject.getType();

            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE && adapter != null) {
                browseCurrentQueue();
            }

        }
    }

    private void browseCurrentQueue() {

        MusicPushHelper.browseQueue(deviceItem, currentQueueKey, new MusicPushHelper.OnBrowseQueueListener() {
            @Override
            public void onSuccess(String s) {
                if (!StringUtils.isEmpty(s)) {
                    // Keeps the text before the first "_" of ListName; for example, "Preset3_x"
                    // gives "Preset3".
                    queueName = GGMMutils.parseElement(s, "ListName").get("ListName").split("_")[0];
                    adapter.setQueueName(queueName);
                    // The adapter refresh is posted to the handler, so the list redraws on the
                    // handler's thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failure only logs, so queueName keeps its earlier value.
                throwable.printStackTrace();
                LogsUtil.log("queueName" + " browseQueue onFailed  CurrentQueue, e: " + throwable.getMessage());
            }
        });

    }

    // Marks the preset whose key matches the current queue as selected.
    static class CurrentQueueMatcher
            implements DlnaServiceProvider.IQueryCurrentQueue {
        /**
         * Set before the query; it is the same trimmed list the adapter shows, so an index here is
         * a row index.
         */
        List<KeyItem> keyItems;
        DeviceContentActivity activity;

        @Override
        public void onSuccess(final SourceCurrentQueueItem item) {
            // Clears a match still pending from an earlier query before posting this one. The
            // activity's other callbacks (wait timeout, retry, refresh) stay.
            activity.handler.removeCallbacksAndMessages(CurrentQueueMatcher.class);
            // The CurrentQueueMatcher.class token lets onSuccess and onFailure remove only these
            // posts, and the current uptime makes the post run as soon as the handler is free.
            activity.handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    // An item with an empty a list is ignored and the selection stays unchanged.
                    if (item != null && item.a.size() > 0) {
                        try {
                            int i = 0;
                            do {
                                // When no key matches, the loop ends here and selectedPosition
                                // keeps its previous row.
                                if (i >= keyItems.size()) {
                                    return;
                                }
                                // The first key item whose a equals item.j wins, so with duplicate
                                // keys the earliest row is selected.
                                if (keyItems.get(i).a.equals(item.j)) {
                                    DeviceContentAdapter.selectedPosition = i;
                                    activity.adapter.notifyDataSetChanged();
                                    return;
                                }
                                i++;
                            } while (true);
                        } catch (Exception e) {
                            LogsUtil.log("MUZO-UI", "queryCurrentQueueAndReplaceLocalQueue ERROR: " + e.getMessage());

                        }
                    }
                }
            }, CurrentQueueMatcher.class, SystemClock.uptimeMillis());
        }

        @Override
        public void onFailure(Throwable throwable) {
            // A failed query only clears a pending match.
            activity.handler.removeCallbacksAndMessages(CurrentQueueMatcher.class);
        }
    }
}
