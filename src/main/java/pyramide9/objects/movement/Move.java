/*
 * Holds a step's destination and origin in final fields; the constructor takes the destination
 * first.
 */
package pyramide9.objects.movement;

public class Move {
	final public Point to;
	final public Point from;
	
	public Move(Point to, Point from) {
		this.to = to;
		this.from = from;
	}
	
	
}
