package pyramide9.archetypes.rpg.intermission.model;

import pyramide9.mvc.models.PyramideModel;

public class IntermissionModel extends PyramideModel {

	/**
	 * Full source text read from file.
	 */
	protected String src = "";
	/**
	 * Parsed text that remains after removing extra components.
	 */
	public String text = "";
	
	/**
	 * Parsed text for the second column.
	 */
	public String columnText = null;
	
	public String buttonName = "Next";
	public boolean hideButton = false;
	public String quitButton = null;
	
	public String mainImage = null;	
	public String background = null;
	
	/**
	 * Cuts the part enclosed by the given tags out of the source.
	 * Returns the remaining text and the cut part (null if not found).
	 */
	protected String[] parse(final String source, final String opening, final String closing) {
		String s = source;
		String cut = null;
		// Tags act as regex parts. Example: "a<img:p.png:img>b" splits into "a", "p.png", "b",
		// giving "ab" and "p.png". With no closing tag, the cut part runs to the end.
		String[] parts = s.split("(" + opening + "|" + closing + ")");
		if (parts.length > 1) {
			cut = parts[1];
			// Parts after the third, such as a second tagged section, are dropped from the
			// remaining text.
			if (parts.length > 2) s = parts[0] + parts[2];
			else s = parts[0];
		}
		String result[] = new String[2];
		result[0] = s;
		result[1] = cut;
		return result;
	}
	
	/**
	 * Strips each tag from the text in turn; what is left becomes the displayed text. buttonName
	 * keeps its previous value when no button tag exists. For hide, only the tag's presence
	 * counts, not its content.
	 */
	public void loadText(String ntext) {
		this.src = ntext;
		String s = ntext;
		String[] r;
		
		r = parse(s, "<img:", ":img>"); 
		s = r[0];
		this.mainImage = r[1];
		
		r = parse(s, "<back:", ":back>"); 
		s = r[0];
		this.background = r[1];
		
		r = parse(s, "<column:", ":column>"); 
		s = r[0];
		this.columnText = r[1];
		
		r = parse(s, "<button:", ":button>");
		s = r[0];
		if (r[1] != null) this.buttonName = r[1];
		
		r = parse(s, "<quit:", ":quit>");
		s = r[0];
		this.quitButton = r[1];
		
		r = parse(s, "<hide:", ":hide>");
		s = r[0];
		if (r[1] == null) this.hideButton = false;
		else this.hideButton = true;
		
		this.text = s;
	}
}
