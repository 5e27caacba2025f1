/*
 * A map entity with a grid position and an alive flag; getX and getY read the position.
 */
package pyramide9.objects.movement;

import pyramide9.objects.Node;

public class MapObject extends Node {
	
        public Point position;
        public boolean isAlive = true;
	
	public MapObject(Point position) {
            this.position = position;
	}

	/**
	 * Does nothing here; subclasses can override it to act each turn.
	 */
	public void processTurn() {

	}
	
	public int getY() {
		return position.y;
	}
	
	public int getX() {
		return position.x;
	}

}
