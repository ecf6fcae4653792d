package com.selrevik.tools.swipemenu;

/**
 * Fills the swipe menu of each new row.
 */
public interface MenuCreator {

	/**
	 * Items added to menu are shown in the order they are added.
	 */
	void create(SwipeMenu menu);

}
