/*
 * Callback through which GameMenu reports the slot index of an activated, unlocked item.
 */
package unnamed;

public interface MenuListener
{

	void onAction(int i);
}
