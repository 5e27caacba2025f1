/*
 * A named numeric value linked to a DataNode definition. The caller supplies the ID, and the code
 * is copied from the definition.
 */
package pyramide9.datamodel.creature.skills;

import pyramide9.objects.DataNode;
import pyramide9.objects.Numeric;

public class Resource extends Numeric {

    public DataNode info;

    public Resource(int ID, int intValue, DataNode setInfo) {
        super(ID, intValue);
        info = setInfo;
        code = setInfo.code;
    }
}
