package pyramide9.objects;

import java.util.List;

/**
 * Any node that can be stored in any of the node stores. Use this if you want to create custom types and store them along with others with the same interface.
 *
 */
public interface NodeInterface extends TaggedEntity {
	/**
	 * Gets the custom attribute value of this tag
	 * @param customCode some tag.
	 * @return the attribute value.
	 */
	public int getCustomValue(String customCode);
	/**
	 * Gets the extended name.
	 */
	public String extendedName();
	/**
	 * Gets the name.
	 */
	public String name();
	/**
	 * Outputs this node's tags; the implementer decides where the output goes.
	 */
	public void outputTags();
	/**
	 * Gets the list of tags.
	 */
	public List<String>getTags();
}
