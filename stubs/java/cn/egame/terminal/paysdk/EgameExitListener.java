package cn.egame.terminal.paysdk;

/** Stand-in for the Egame pay SDK's answer to its exit dialog. */
public interface EgameExitListener {
	void exit();

	void cancel();
}
