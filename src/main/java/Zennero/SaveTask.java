/*
 * Runnable that main schedules repeatedly to persist all experience data.
 */
package Zennero;

import Zennero.managers.ExperienceManager;

public class SaveTask implements Runnable
{
	@Override
	public void run()
	{
		ExperienceManager.saveAll();
	}
}
