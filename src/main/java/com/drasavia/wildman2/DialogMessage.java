package com.drasavia.wildman2;

/**
 * What the game sends with SHOW_DIALOG: the tip dialog's title and text.
 */
public class DialogMessage {
	public String title;
	public String msg;
}
