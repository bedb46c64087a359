// Stand-in for the speaker's play-queue extension (served by no registry): the queue it plays now.
package org.teleal.cling.support.playqueue.callback.browsequeue.current;

import java.util.ArrayList;
import java.util.List;

public class SourceCurrentQueueItem {

	// The queue's tracks.
	public List<String> a = new ArrayList<String>();
	// The queue's key: the key of the preset it came from.
	public String j;
}
