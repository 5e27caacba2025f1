/*
 * A numeric stat value linked to its StatInfo. The caller supplies the ID, and the code is copied
 * from the definition.
 */
package pyramide9.datamodel.creature.skills;

import pyramide9.datamodel.StatInfo;
import pyramide9.objects.Numeric;

public class Stat extends Numeric {

    public StatInfo info;

    public Stat(int ID, int intValue, StatInfo setInfo) {
        super(ID, intValue);
        info = setInfo;
        code = setInfo.code;
    }

}
