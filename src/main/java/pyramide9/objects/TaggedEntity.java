package pyramide9.objects;

/**
 * This is the most basic model object possible. Like an ID, it has a unique number: and a code so humans can understand what they're looking at.
 *
 */
public interface TaggedEntity {
	/**
	 * Every object has an ID.
	 * It's not the cleanest way to reference objects
	 */
	public int getID();
	/**
	 * Every object has a unique code id.
	 * @return the identifier string, intended to be unique within the group code
	 */
	public String getCode();
	/**
	 * @param code sets the identifier string, intended to be unique within the group code
	 */
	public void setCode(String code);
	/**
	 * @return the group this entity is part of.
	 */
	public String getGroupCode();
	/**
	 * Returns true if this entity carries the given tag; how names are matched is up to the
	 * implementer.
	 */
	public boolean hasTag(String seekTag);
	/**
	 * It's necessary to have some way of rating this kind of thing by their importance: for example, determining
	 * if they can fit inside a node.
	 * @return some relative value
	 */
	public int getRating();
}
