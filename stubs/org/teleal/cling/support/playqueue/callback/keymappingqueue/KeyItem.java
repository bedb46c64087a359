// Stand-in for the speaker's play-queue extension (served by no registry): one preset slot.
package org.teleal.cling.support.playqueue.callback.keymappingqueue;

public class KeyItem {

	// The preset's key, empty for an empty slot.
	public String a = "";
	// The preset's name, empty for an empty slot.
	public String e = "";
}
