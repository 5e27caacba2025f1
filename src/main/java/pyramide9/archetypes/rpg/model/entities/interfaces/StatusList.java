/*
 * Keeps one owner's active statuses, keyed by code, and ages them on each timer step. Each code is
 * held once; adding it again can only lengthen it, and statuses that report they are over are
 * dropped after each tick.
 */
package pyramide9.archetypes.rpg.model.entities.interfaces;

import com.badlogic.gdx.Gdx;

import pyramide9.archetypes.rpg.model.entities.RPGStatus;
import pyramide9.objects.containers.NodeMapContainer;

@SuppressWarnings("CastToConcreteClass")
public class StatusList extends NodeMapContainer<RPGStatus>
{
	public void processTimer()
	{
		for (RPGStatus status : list)
		{
			status.processTimer();
		}

		for(int x = 0; x < list.size(); x++)
		{
			RPGStatus status = list.get(x);
			if (status.isOver)
			{
				Gdx.app.log("debug", "Remove status: " + status.code);
				remove(status);
				// Step back, because removing a status shifts the next one into this index.
				x--;
			}
		}
	}

	public void add(String code, int duration)
	{
		if (!isActive(code))
		{
			add(new RPGStatus(code, duration + 1));
		}
		else
		{
			RPGStatus status = codeMap.get(code);
			// Only ever lengthens: with 3 left, add(code, 5) sets 6, while add(code, 1) keeps 3.
			if (status.timeLeft < (duration + 1))
			{
				status.timeLeft = duration + 1;
			}
		}
	}

	public boolean isActive(String code)
	{
		return codeMap.containsKey(code);
	}
}
