/*
 * Declares a perk type with no fields or methods of its own.
 */
package pyramide9.datamodel.creature.skills;

public class Perk {
}
