package com.galsaza.view.pagesdevcenter;

import android.os.SystemClock;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.adapter.DeviceContentAdapter;
import com.galsaza.service.DlnaServiceProvider;

import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;

// Marks the preset whose key matches the current queue as selected.
class DeviceContentActivity$6
        implements DlnaServiceProvider.IQueryCurrentQueue {
    List keyItems;
    DeviceContentActivity activity;

    @Override
    public void a(final SourceCurrentQueueItem item) {
        // Clears a match still pending from an earlier query before posting this one. The
        // activity's other callbacks (wait timeout, retry, refresh) stay.
        activity.handler.removeCallbacksAndMessages(DeviceContentActivity$6.class);
        activity.handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                // Searches only when the queue item has entries. Each KeyItem.a is compared with
                // item.j, and if nothing matches, the selection stays as it was.
                if (item != null && item.a.size() > 0) {
                    try {
                        int i = 0;
                        do {
                            if (i >= keyItems.size()) {
                                return;
                            }
                            if (((KeyItem) keyItems.get(i)).a.equals(item.j)) {
                                DeviceContentAdapter.b = i;
                                activity.adapter.notifyDataSetChanged();
                                return;
                            }
                            i++;
                        } while (true);
                    } catch (Exception e) {
                        // Errors from the search are only logged. The selection is left untouched.
                        LogsUtil.a("MUZO-UI", (new StringBuilder()).append("queryCurrentQueueAndReplaceLocalQueue ERROR: ").append(e.getMessage()).toString());

                    }
                }
            }
        }, DeviceContentActivity$6.class, SystemClock.uptimeMillis());
    }

    @Override
    public void a(Throwable throwable) {
        // A failed query only clears a pending match.
        activity.handler.removeCallbacksAndMessages(DeviceContentActivity$6.class);
    }

}
